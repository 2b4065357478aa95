package com.dalveren.sz.ssztransport;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import com.dalveren.app.application.AppContextHolder;

/** The network state that the transport asks for: whether the active network is Wi-Fi. */
public final class SSZTransportNetStatusProvider {
    private static final SSZTransportNetStatusProvider INSTANCE = new SSZTransportNetStatusProvider();

    private SSZTransportNetStatusProvider() {
    }

    public static SSZTransportNetStatusProvider getInstance() {
        return INSTANCE;
    }

    public boolean isWifi() {
        Context context = AppContextHolder.get();
        ConnectivityManager manager = context == null ? null
                : (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities capabilities = manager == null ? null
                : manager.getNetworkCapabilities(manager.getActiveNetwork());
        return capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
    }
}
