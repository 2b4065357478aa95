package com.dalveren.liveplayersdk;

import android.content.Context;

import com.dalveren.sszrtc.JoinParams;

/** What the host hands the live SDKs (the app context, the current join); nothing here reads them. */
public final class LivePlayerSdkEnv {
    public static final LivePlayerSdkEnv INSTANCE = new LivePlayerSdkEnv();

    private LivePlayerSdkEnv() {
    }

    public void setContext(Context context) {
    }

    public void setJoinParams(JoinParams joinParams) {
    }
}
