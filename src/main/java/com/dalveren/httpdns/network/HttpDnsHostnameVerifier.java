package com.dalveren.httpdns.network;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

import okhttp3.internal.tls.OkHostnameVerifier;

/** Checks the server certificate against the host name that was asked for (OkHttp's own rules). */
public class HttpDnsHostnameVerifier implements HostnameVerifier {
    @Override
    public boolean verify(String hostname, SSLSession session) {
        return OkHostnameVerifier.INSTANCE.verify(hostname, session);
    }
}
