package com.dalveren.video_player.utils;

import com.dalveren.sz.ssztransport.SSZAVTransport;

/** The app process's CPU usage in percent, as the transport measures it since its previous call (0 on the first). */
public final class CpuUsageUtils {
    private CpuUsageUtils() {
    }

    public static int getCpuUsage() {
        return Math.max(0, Math.min(100, Math.round(SSZAVTransport.app_cpu_usage() * 100)));
    }
}
