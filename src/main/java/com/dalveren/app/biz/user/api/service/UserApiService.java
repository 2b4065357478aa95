package com.dalveren.app.biz.user.api.service;

/** The user feature's services, registered in the ServiceRouter by the user feature. */
public interface UserApiService {
    ClientService getClientService();

    interface ClientService {
        ClientConfig getConfig();
    }

    /** The client config: when enabled, going home replaces the whole task. */
    interface ClientConfig {
        boolean isEnabled();
    }
}
