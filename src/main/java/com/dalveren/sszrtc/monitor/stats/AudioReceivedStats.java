package com.dalveren.sszrtc.monitor.stats;

/** The audio received from a remote user. */
public class AudioReceivedStats {
}
