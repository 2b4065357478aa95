package com.dalveren.bke.lib.abstractcore.adapter;

import com.dalveren.bke.lib.abstractcore.AdapterCore;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * The shared behaviour of INetAdapterHandler and INetProcessHandler that handlers hand on to.
 */
public final class NetAdapterUtils {
    private static final String TAG = "NetAdapterUtils";
    /** Timeouts of the default client, in milliseconds. */
    private static final int DEFAULT_TIMEOUT = 30000;
    /** Type 1 asks for a client with long timeouts. */
    private static final int TYPE_LONG = 1;
    private static final int LONG_TIMEOUT = 60000;

    private NetAdapterUtils() {
    }

    public static OkHttpClient adaptOkHttpClient(INetAdapterHandler handler) {
        return adaptOkHttpClient(handler, DEFAULT_TIMEOUT, DEFAULT_TIMEOUT, DEFAULT_TIMEOUT);
    }

    public static OkHttpClient adaptOkHttpClient(INetAdapterHandler handler, int type) {
        return type == TYPE_LONG
                ? adaptOkHttpClient(handler, LONG_TIMEOUT, LONG_TIMEOUT, LONG_TIMEOUT)
                : adaptOkHttpClient(handler);
    }

    public static OkHttpClient adaptOkHttpClient(INetAdapterHandler handler, int connectTimeout, int readTimeout, int writeTimeout) {
        return new OkHttpClient.Builder()
                .connectTimeout(connectTimeout, TimeUnit.MILLISECONDS)
                .readTimeout(readTimeout, TimeUnit.MILLISECONDS)
                .writeTimeout(writeTimeout, TimeUnit.MILLISECONDS)
                .build();
    }

    public static OkHttpClient adaptOkHttpClient(INetAdapterHandler handler, int type, int connectTimeout, int readTimeout, int writeTimeout) {
        return adaptOkHttpClient(handler, connectTimeout, readTimeout, writeTimeout);
    }

    /** Bodies are sent plain unless the handler's header rule says otherwise. */
    public static boolean needEncryptBody(INetProcessHandler handler, String netClassName, HashMap postParams) {
        return false;
    }

    public static void netReport(INetProcessHandler handler, String url, int requestCode, String errorMsg, Object extraInfo) {
        AdapterCore.getLogHandler().w(TAG, "netReport url=" + url + " code=" + requestCode + " msg=" + errorMsg);
    }

    public static void onError(INetProcessHandler handler, Throwable e) {
        AdapterCore.getLogHandler().e(TAG, "request failed", e);
    }
}
