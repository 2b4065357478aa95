package com.dalveren.feeds.feedlibrary.story.common;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.dalveren.feeds.feedlibrary.FeedLibraryManager;

/** The device's network type: TYPE_NONE, TYPE_WIFI or TYPE_MOBILE (other kinds count as wifi). */
public class NetworkTypeProvider {
    public static final int TYPE_NONE = 0;
    public static final int TYPE_WIFI = 1;
    public static final int TYPE_MOBILE = 2;

    public static int getNetworkType() {
        Context context = FeedLibraryManager.getInstance().getContext();
        ConnectivityManager cm = context == null ? null : (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return TYPE_NONE;
        }
        return info.getType() == ConnectivityManager.TYPE_MOBILE ? TYPE_MOBILE : TYPE_WIFI;
    }

    public int type() {
        return getNetworkType();
    }
}
