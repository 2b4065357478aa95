package com.dalveren.sszrtc.monitor.stats;

/** A remote user's audio stats; delay in milliseconds. */
public class RemoteAudioStats {
    public int delay;
}
