package com.dalveren.sszrtc.mtr;

/** How a traceroute probes: cycles, the TTL limit, and the probes' interval and timeout. */
public class MTRConfig {
    public final int cycles;
    public final int maxTTL;
    public final float probeIntervalSec;
    public final float probeTimeoutSec;

    public MTRConfig(int cycles, int maxTTL, float probeIntervalSec, float probeTimeoutSec) {
        this.cycles = cycles;
        this.maxTTL = maxTTL;
        this.probeIntervalSec = probeIntervalSec;
        this.probeTimeoutSec = probeTimeoutSec;
    }
}
