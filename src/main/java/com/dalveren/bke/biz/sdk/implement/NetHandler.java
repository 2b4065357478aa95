/*
 * Supplies OkHttp clients and Retrofit instances to the adapter layer by delegating to the network
 * module held by SdkHostModules. The client methods either return that module's shared client or
 * ask it to build a new one from an HttpClientParams of three timeouts. The Retrofit methods put a
 * lenient Gson converter and an RxJava2 call adapter around a base URL and a client. When either
 * is not given, they use the app environment's host URL or this handler's own client.
 * adaptRetrofit() with no arguments returns the module's Retrofit unchanged in live, and outside
 * live rebuilds it on adaptOkHttpClient().
 */
package com.dalveren.bke.biz.sdk.implement;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.abstractcore.adapter.INetAdapterHandler;
import com.dalveren.bke.lib.compactmodule.rn.event.SendSendReactEventImpl;
import com.dalveren.bke.lib.log.SLog;
import com.dalveren.sdk.SdkHostModules;
import com.dalveren.sdk.modules.app.network.HttpClientParams;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Adapts the shared network module in SdkHostModules to INetAdapterHandler. Every call asks that
 * module for a client or Retrofit, and this class stores none.
 */
public class NetHandler implements INetAdapterHandler {

    private static final String TAG = "NetHandler";

    private static final String CHUCKER_NAME = "com.dalveren.bke.biz.debug.util.ChuckerUtils";
    private static final String METHON_NAME = "injectChuck";
    private static final String MOCK_INTERCEPTOR_NAME = "com.dalveren.bke.biz.debug.net.HttpErrorCodeMockInterceptor";

    /**
     * Any type other than 1 falls back to the module's shared client instead of building a new
     * one.
     */
    @Override
    public OkHttpClient adaptOkHttpClient(int type) {
        switch (type) {
            case 1:
                // type 1 gets a client with 60 second timeouts
                return adaptOkHttpClient(60000, 60000, 60000);
            default:
                return adaptOkHttpClient();
        }
    }

    /**
     * Each call builds a new Gson with setLenient, so the converter can still parse a reply that
     * is not strict JSON. Retrofit's baseUrl throws IllegalArgumentException on a URL it cannot
     * parse or whose path lacks a trailing slash.
     */
    @Override
    public Retrofit adaptRetrofit(String baseUrl, OkHttpClient client) {
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.setLenient();
        final Gson gson = gsonBuilder.create();
        Retrofit.Builder mRetrofitBuilder = new Retrofit.Builder();
        mRetrofitBuilder.baseUrl(baseUrl);
        mRetrofitBuilder.client(client);
        mRetrofitBuilder.addConverterFactory(GsonConverterFactory.create(gson));
        mRetrofitBuilder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        return mRetrofitBuilder.build();
    }

    @Override
    public OkHttpClient adaptOkHttpClient() {
        SLog.d(TAG, "adaptOkHttpClient");
        return SdkHostModules.getInstance().networkModule.getOkHttpClient();
    }

    /**
     * Same converter and call adapter setup as the two-argument overload, but the client is the
     * module's shared one from adaptOkHttpClient().
     */
    @Override
    public Retrofit adaptRetrofit(String baseUrl) {
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.setLenient();
        final Gson gson = gsonBuilder.create();
        Retrofit.Builder mRetrofitBuilder = new Retrofit.Builder();
        mRetrofitBuilder.baseUrl(baseUrl);
        mRetrofitBuilder.client(adaptOkHttpClient());
        mRetrofitBuilder.addConverterFactory(GsonConverterFactory.create(gson));
        mRetrofitBuilder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        return mRetrofitBuilder.build();

    }

    /**
     * The base URL is read from the app environment handler on every call, so a change of host
     * shows in the next Retrofit built here.
     */
    @Override
    public Retrofit adaptRetrofit(OkHttpClient client) {
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.setLenient();
        final Gson gson = gsonBuilder.create();
        Retrofit.Builder mRetrofitBuilder = new Retrofit.Builder();
        mRetrofitBuilder.baseUrl(AdapterCore.getAppEnvHandler().getHostUrl());
        mRetrofitBuilder.client(client);
        mRetrofitBuilder.addConverterFactory(GsonConverterFactory.create(gson));
        mRetrofitBuilder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        return mRetrofitBuilder.build();
    }

    @Override
    public Retrofit adaptRetrofit() {
        SLog.d(TAG, "adaptRetrofit");
        if (!AdapterCore.getAppEnvHandler().isLive()) {
            // outside live, rebuild the shared Retrofit on this handler's client
            Retrofit.Builder builder = SdkHostModules.getInstance().networkModule.getRetrofit().newBuilder();
            // newBuilder keeps the shared Retrofit's base URL and factories, so only the client is
            // swapped and the shared instance itself is not modified.
            builder.client(adaptOkHttpClient());
            return builder.build();
        } else {
            // In live the module's Retrofit is returned as is, with whatever client it was built
            // with.
            return SdkHostModules.getInstance().networkModule.getRetrofit();
        }
    }

    /**
     * Only forwards a session timeout event to the React Native side through the event sender
     * singleton; nothing is handled natively.
     */
    @Override
    @Deprecated
    public void sessionTimeout() {
        SendSendReactEventImpl.getInstance().sendSessionTimeoutToRN();
    }

    /**
     * Each call asks the network module for a new client, with the timeouts in milliseconds: the
     * type 1 path passes 60000 for 60 seconds.
     */
    @Override
    public OkHttpClient adaptOkHttpClient(final int connectTimeOut, final int readTimeOut, final int writeTimeOut) {

        SLog.d(TAG, "adaptOkHttpClient");
        HttpClientParams params = new HttpClientParams(connectTimeOut, readTimeOut, writeTimeOut);

        return SdkHostModules.getInstance().networkModule.createOkHttpClient(params);
    }

    /**
     * type is not read; the client depends only on the three timeouts.
     */
    @Override
    public OkHttpClient adaptOkHttpClient(int type, int connectTimeOut, int readTimeOut, int writeTimeOut) {
        return adaptOkHttpClient(connectTimeOut, readTimeOut, writeTimeOut);
    }

    /**
     * Always reports 0.
     */
    @Override
    public int getNetworkType() {

        return 0;
    }
}
