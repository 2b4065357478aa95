package com.dalveren.base.network;

import android.util.Pair;

import java.util.List;

import javax.net.ssl.X509TrustManager;

/** Trust managers by host that a provider adds to the app's TLS setup. */
public interface X509TrustManagerProvider {
    List<Pair<String, X509TrustManager>> provideX509TrustManager();
}
