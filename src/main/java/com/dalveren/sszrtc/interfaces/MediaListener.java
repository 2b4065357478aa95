package com.dalveren.sszrtc.interfaces;

import com.dalveren.sszrtc.monitor.stats.LocalAudioStats;
import com.dalveren.sszrtc.monitor.stats.LocalVideoStats;

/** The local user's media: its events, errors, volume, first frame and stats. */
public interface MediaListener {
    void onLocalAudioError(int errorCode, Throwable t);

    void onLocalAudioStats(LocalAudioStats localAudioStats);

    void onLocalAudioVolume(float volume);

    void onLocalNetworkQuality(String txQuality, String rxQuality);

    /** 0 published, 1 joined, 2 unpublished, 3 reconnected, 4 left; 1xx audio, 2xx video track events. */
    void onLocalUserEvent(int eventCode);

    void onLocalVideoError(int errorCode, Throwable t);

    void onLocalVideoFirstFrameRendered(int width, int height);

    void onLocalVideoStats(LocalVideoStats localVideoStats);
}
