package com.dalveren.app.network.api;

import com.dalveren.sdk.StagingConfig;

/** Finds the app's network API: the network module that the app hands its SDKs (StagingConfig). */
public final class NetworkApiManager {
    private NetworkApiManager() {
    }

    public static NetworkApi getApi() {
        return StagingConfig.getInstance().networkModule;
    }
}
