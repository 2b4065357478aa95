package com.dalveren.sszrtc.monitor.stats;

/** Stats that the RTC engine reports from time to time. */
public class LocalVideoStats {
    public int sentBitrate, encodedBitrate, encoderOutputFrameRate, encodedFrameWidth, encodedFrameHeight;
    public long packetsSent, packetsLost;
}
