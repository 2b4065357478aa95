package com.dalveren.app.network.api;

import com.dalveren.sdk.SdkHostModules;

/** Finds the app's network API: the network module that the app hands its SDKs (SdkHostModules). */
public final class NetworkApiManager {
    private NetworkApiManager() {
    }

    public static NetworkApi getApi() {
        return SdkHostModules.getInstance().networkModule;
    }
}
