package com.dalveren.app.network.api;

import okhttp3.OkHttpClient;

/** The app's network layer as other modules see it: its shared HTTP client. */
public interface NetworkApi {
    OkHttpClient getOkHttpClient();
}
