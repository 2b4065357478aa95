package com.dalveren.sz.yasea.szlibrtmp;

/** The push connection's counters as last updated: bytes and packets sent, and the socket type (0 tcp, 2 srt). */
public class NetworkStatistic {
    public int socketType;
    public long sentBytes;
    public long sentPackets;
}
