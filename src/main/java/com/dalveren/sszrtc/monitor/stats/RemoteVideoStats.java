package com.dalveren.sszrtc.monitor.stats;

/** A remote user's video stats; delay in milliseconds. */
public class RemoteVideoStats {
    public int delay;
}
