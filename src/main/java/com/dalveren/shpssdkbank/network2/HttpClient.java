/*
 * Holds an SSL helper, a TaskExecutor and an optional Proxy, and creates RealCall objects bound to
 * itself so that a call can read those settings back through the getters. The SSL setters and
 * withCertificates return this for chaining. isNetworkAvailable is a separate static connectivity
 * check that uses the context held by RiskTokenManager.
 */
package com.dalveren.shpssdkbank.network2;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.dalveren.shpssdkbank.network.TaskExecutor;
import com.dalveren.shpssdkbank.net.http.call.Call;
import com.dalveren.shpssdkbank.net.http.call.RealCall;
import com.dalveren.shpssdkbank.net.ssl.SslContextUtils;
import com.dalveren.shpssdkbank.net.api.Endpoint;
import com.dalveren.shpssdkbank.support.RiskTokenManager;
import com.dalveren.shpssdkbank.util.HexCodec;

import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.HashMap;

import javax.net.ssl.KeyManager;
import javax.net.ssl.SSLSocketFactory;

/**
 * HTTP 客户端门面。
 */
public final class HttpClient {
    private final SslContextUtils sslHelper;
    private final TaskExecutor executor;
    /**
     * Null until setProxy or setProxyAddress is called.
     */
    private Proxy proxy;

    /**
     * 网络连接检测
     *
     * @return 是否有网络连接
     */
    public static boolean isNetworkAvailable() {
        // Without a context the method returns false.
        Context context = RiskTokenManager.getInstance().getContext();
        if (context != null) {
            try {
                // Any failure here, including a null ConnectivityManager, is caught and its stack
                // trace printed, and the method then returns false.
                ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(HexCodec.xorHexDecode("14181B191216011C001E030C", "wwuwwuuuv"));
                NetworkInfo active = connectivity.getActiveNetworkInfo();
                if (active != null) {
                    // When there is no active network the method also returns false.
                    return active.isAvailable();
                }
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
        return false;
    }

    public HttpClient() {
        this.executor = new TaskExecutor();
        this.sslHelper = new SslContextUtils();
    }

    private Endpoint newRequest(String url) {
        // Only the URL is set; every other Endpoint field keeps the builder's defaults.
        return new Endpoint.Builder().url(url).build();
    }

    public Call newCall(String url) {
        return new RealCall(this, newRequest(url));
    }

    public Call newCall(Endpoint request) {
        return new RealCall(this, request);
    }

    public SSLSocketFactory getSslSocketFactory() {
        return sslHelper.getSocketFactory();
    }

    public HttpClient setSslSocketFactory(SSLSocketFactory socketFactory) {
        sslHelper.setSocketFactory(socketFactory);
        return this;
    }

    public HttpClient withCertificates(HashMap<String, String> assetMap, KeyManager[] extraManagers) {
        sslHelper.initSslContext(assetMap, extraManagers);
        return this;
    }

    public void setProxyAddress(String host, int port) {
        // Always an HTTP-type proxy. InetSocketAddress tries to resolve the host name when it is
        // constructed.
        this.proxy = new Proxy(Proxy.Type.HTTP, new InetSocketAddress(host, port));
    }

    public void setProxy(Proxy proxy) {
        this.proxy = proxy;
    }

    public Proxy getProxy() {
        return proxy;
    }

    public TaskExecutor getExecutor() {
        return executor;
    }
}
