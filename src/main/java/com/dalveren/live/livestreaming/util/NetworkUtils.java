package com.dalveren.live.livestreaming.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/** The device's connection as the live screens tell it apart. */
public final class NetworkUtils {
    public static final int NETWORK_NONE = -1;

    private NetworkUtils() {
    }

    /** The connected network's type (ConnectivityManager.TYPE_WIFI, TYPE_MOBILE ...), NETWORK_NONE without one. */
    public static int getNetworkState(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected() ? info.getType() : NETWORK_NONE;
    }
}
