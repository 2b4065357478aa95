/*
 * Supplies network adapter hooks: every OkHttpClient overload hands this object and its arguments
 * to NetAdapterUtils, while every Retrofit overload returns null and getNetworkType returns the
 * constant 0. Callers of adaptRetrofit must therefore handle a null result rather than expect a
 * built instance.
 */
package com.dalveren.bke.lib.abstractcore;

import com.dalveren.bke.lib.abstractcore.adapter.INetAdapterHandler;
import com.dalveren.bke.lib.abstractcore.adapter.NetAdapterUtils;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Net Adapter 适配器类
 */
class NetAdapterHandlerImpl implements INetAdapterHandler {
    @Override
    public int getNetworkType() {
        return 0;
    }

    @Override
    public OkHttpClient adaptOkHttpClient() {
        return NetAdapterUtils.adaptOkHttpClient(this);
    }

    @Override
    public OkHttpClient adaptOkHttpClient(int signatureAlgoVersion) {
        return NetAdapterUtils.adaptOkHttpClient(this, signatureAlgoVersion);
    }

    @Override
    public OkHttpClient adaptOkHttpClient(int connectTimeout, int readTimeout, int writeTimeout) {
        return NetAdapterUtils.adaptOkHttpClient(this, connectTimeout, readTimeout, writeTimeout);
    }

    /**
     * Timeout values are forwarded unchanged; their units and any checking are left to
     * NetAdapterUtils.
     */
    @Override
    public OkHttpClient adaptOkHttpClient(int signatureAlgoVersion, int connectTimeout, int readTimeout, int writeTimeout) {
        return NetAdapterUtils.adaptOkHttpClient(this, signatureAlgoVersion, connectTimeout, readTimeout, writeTimeout);
    }

    @Override
    public Retrofit adaptRetrofit() {
        return null;
    }

    @Override
    public Retrofit adaptRetrofit(String url) {
        return null;
    }

    @Override
    public Retrofit adaptRetrofit(String url, OkHttpClient okHttpClient) {
        return null;
    }

    @Override
    public Retrofit adaptRetrofit(OkHttpClient okHttpClient) {
        return null;
    }

    /**
     * Session timeout notifications are ignored here.
     */
    @Override
    public void sessionTimeout() {

    }
}
