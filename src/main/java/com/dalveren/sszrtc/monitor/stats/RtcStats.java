package com.dalveren.sszrtc.monitor.stats;

/** Stats that the RTC engine reports from time to time. */
public class RtcStats {
    public int txKBitRate, gatewayRtt, lastmileDelay, txPacketLossRate, rxPacketLossRate;
}
