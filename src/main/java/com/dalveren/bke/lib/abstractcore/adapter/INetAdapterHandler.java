package com.dalveren.bke.lib.abstractcore.adapter;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/**
 * The HTTP clients and Retrofit instances that the bank library's requests use.
 */
public interface INetAdapterHandler {
    void sessionTimeout();
    int getNetworkType();
    Retrofit adaptRetrofit();
    Retrofit adaptRetrofit(OkHttpClient client);
    Retrofit adaptRetrofit(String baseUrl);
    Retrofit adaptRetrofit(String baseUrl, OkHttpClient client);
    OkHttpClient adaptOkHttpClient();
    OkHttpClient adaptOkHttpClient(int type);
    OkHttpClient adaptOkHttpClient(int connectTimeout, int readTimeout, int writeTimeout);
    OkHttpClient adaptOkHttpClient(int type, int connectTimeout, int readTimeout, int writeTimeout);
}
