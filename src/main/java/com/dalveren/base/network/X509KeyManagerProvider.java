package com.dalveren.base.network;

import android.util.Pair;

import java.util.List;

import javax.net.ssl.X509KeyManager;

/** Key managers by host that a provider adds to the app's TLS setup. */
public interface X509KeyManagerProvider {
    List<Pair<String, X509KeyManager>> provideX509KeyManager();
}
