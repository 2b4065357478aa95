package com.dalveren.sszrtc.monitor.stats;

/** Stats that the RTC engine reports from time to time. */
public class LocalAudioStats {
    public int sentBitrate, sentSampleRate, numChannels;
    public long packetsSent, packetsLost;
}
