package com.dalveren.sszrtc.interfaces;

import com.dalveren.sszrtc.monitor.stats.RtcStats;

import okhttp3.Response;

/** The engine's connection: errors, the state of each published stream and the call's stats. */
public interface ConnectionListener {
    /** response is the signalling server's answer when there was one, else null. */
    void onConnectionError(int errorCode, Throwable t, Response response);

    /** state 3 published (errorCode 1 ok), 5 failed (errorCode the reason). */
    void onPublishStreamStateChanged(String url, int state, int errorCode);

    void onRtcStats(RtcStats rtcStats);
}
