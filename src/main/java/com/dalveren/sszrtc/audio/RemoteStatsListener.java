package com.dalveren.sszrtc.audio;

import com.dalveren.sszrtc.monitor.stats.AudioReceivedStats;
import com.dalveren.sszrtc.monitor.stats.VideoReceivedStats;

/** Hears the stats of what is received from a remote user. */
public interface RemoteStatsListener {
    void onRemoteVideoStats(String user, VideoReceivedStats videoReceivedStats);

    void onRemoteAudioStats(String user, AudioReceivedStats audioReceivedStats);
}
