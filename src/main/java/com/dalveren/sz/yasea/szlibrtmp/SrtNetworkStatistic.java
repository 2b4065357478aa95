package com.dalveren.sz.yasea.szlibrtmp;

/** An SRT connection's counters as last updated: bytes sent and packets lost or retransmitted. */
public class SrtNetworkStatistic {
    public long sentBytes;
    public long lostPackets;
    public long retransmittedPackets;
}
