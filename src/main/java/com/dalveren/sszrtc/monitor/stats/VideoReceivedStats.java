package com.dalveren.sszrtc.monitor.stats;

/** The video received from a remote user. */
public class VideoReceivedStats {
}
