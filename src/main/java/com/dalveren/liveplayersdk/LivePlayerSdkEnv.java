package com.dalveren.liveplayersdk;

import android.content.Context;

import com.dalveren.sszrtc.JoinParams;

/** What the live SDKs share of the host: the app context and the current join. */
public final class LivePlayerSdkEnv {
    public static final LivePlayerSdkEnv INSTANCE = new LivePlayerSdkEnv();

    private Context context;
    private JoinParams joinParams;

    private LivePlayerSdkEnv() {
    }

    public void setContext(Context context) {
        this.context = context == null ? null : context.getApplicationContext();
    }

    public Context getContext() {
        return context;
    }

    public void setJoinParams(JoinParams joinParams) {
        this.joinParams = joinParams;
    }

    public JoinParams getJoinParams() {
        return joinParams;
    }
}
