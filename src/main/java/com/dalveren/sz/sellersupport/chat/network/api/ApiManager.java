package com.dalveren.sz.sellersupport.chat.network.api;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Makes the seller-support server's Retrofit services. The server is the app's (the setting
 * app.server.url points it at this machine), read when the manager is first used.
 */
public final class ApiManager {

    private static volatile ApiManager instance;

    private final Retrofit retrofit;

    private ApiManager(String baseUrl) {
        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl.endsWith("/") ? baseUrl : baseUrl + "/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    public static ApiManager getInstance() {
        if (instance == null) {
            synchronized (ApiManager.class) {
                if (instance == null) {
                    instance = new ApiManager(System.getProperty("app.server.url", "http://localhost/"));
                }
            }
        }
        return instance;
    }

    public <T> T create(Class<T> service) {
        return retrofit.create(service);
    }
}
