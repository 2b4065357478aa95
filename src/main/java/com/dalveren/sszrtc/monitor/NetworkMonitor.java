package com.dalveren.sszrtc.monitor;

import android.content.Context;

import com.dalveren.sszrtc.utils.NetworkUtils;

import org.json.JSONObject;

/** The device's network as the room's monitor config asks for it. */
public class NetworkMonitor {
    public JSONObject config;
    private final Context context;

    public NetworkMonitor(Context context) {
        this.context = context;
    }

    public void setIntervalMillis(long intervalMillis) {
    }

    public String getNetworkType() {
        return NetworkUtils.getNetworkType(context);
    }
}
