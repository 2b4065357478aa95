package com.dalveren.sszrtc.utils;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

import com.dalveren.sszrtc.JoinParams;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.concurrent.atomic.AtomicInteger;

public final class CommonUtils {
    private static final AtomicInteger ID = new AtomicInteger();

    private CommonUtils() {
    }

    public static int nextId() {
        return ID.incrementAndGet();
    }

    /** What the room server is told about the peer that joins. */
    public static JSONObject buildRequestContent(Context context, JoinParams params) throws JSONException {
        return new JSONObject()
                .put("appId", params.appId)
                .put("peerId", params.peerId)
                .put("handlerId", params.handlerId)
                .put("customVideoLayouts", params.customVideoLayouts)
                .put("tokenType", params.tokenType)
                .put("platform", "android")
                .put("osVersion", Build.VERSION.RELEASE)
                .put("model", Build.MODEL)
                .put("sdkVersion", VersionUtils.getSdkVersion(context))
                .put("networkType", NetworkUtils.getNetworkType(context))
                .put("reconnect", params.isReconnect());
    }

    /** The host of a url, or null when it has none. */
    public static String getHostFromURL(String url) {
        return url == null ? null : Uri.parse(url).getHost();
    }
}
