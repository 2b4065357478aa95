package com.dalveren.sszrtc.interfaces;

import com.dalveren.sszrtc.monitor.stats.RemoteAudioStats;
import com.dalveren.sszrtc.monitor.stats.RemoteVideoStats;

/** The remote users of the room: their events, errors, volume, first frame and stats. */
public interface RemoteUserListener {
    void onRemoteAudioError(String uid, int errorCode, Throwable t);

    default void onRemoteAudioStats(String uid, RemoteAudioStats remoteAudioStats) {
    }

    void onRemoteAudioVolume(String uid, float volume);

    void onRemoteNetworkQuality(String uid, String txQuality, String rxQuality);

    void onRemoteUserEvent(String uid, int event);

    void onRemoteVideoError(String uid, int errorCode, Throwable t);

    void onRemoteVideoFirstFrameRendered(String uid, int width, int height);

    default void onRemoteVideoStats(String uid, RemoteVideoStats remoteVideoStats) {
    }
}
