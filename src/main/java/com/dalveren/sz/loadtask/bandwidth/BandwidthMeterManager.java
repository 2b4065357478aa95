package com.dalveren.sz.loadtask.bandwidth;

import android.content.Context;

/** The estimated download bitrate (bits per second), from the video loads' transfers; 0 before any. */
public final class BandwidthMeterManager {
    private static volatile BandwidthMeterManager instance;
    private long totalBytes;
    private long totalMs;

    private BandwidthMeterManager() {
    }

    public static BandwidthMeterManager getInstance(Context context) {
        if (instance == null) {
            synchronized (BandwidthMeterManager.class) {
                if (instance == null) instance = new BandwidthMeterManager();
            }
        }
        return instance;
    }

    public synchronized void addSample(long bytes, long elapsedMs) {
        if (bytes <= 0 || elapsedMs <= 0) return;
        totalBytes += bytes;
        totalMs += elapsedMs;
    }

    public synchronized int getBitrateEstimate() {
        return totalMs == 0 ? 0 : (int) Math.min(Integer.MAX_VALUE, totalBytes * 8000L / totalMs);
    }
}
