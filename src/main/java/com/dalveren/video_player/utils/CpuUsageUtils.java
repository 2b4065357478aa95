package com.dalveren.video_player.utils;

import android.os.Process;
import android.os.SystemClock;

/** The app process's share of all CPU cores since the previous call, in percent (0 on the first). */
public final class CpuUsageUtils {
    private static long lastCpuTime = -1;
    private static long lastWallTime;

    private CpuUsageUtils() {
    }

    public static synchronized int getCpuUsage() {
        long cpuTime = Process.getElapsedCpuTime();
        long wallTime = SystemClock.elapsedRealtime();
        int usage = 0;
        if (lastCpuTime >= 0 && wallTime > lastWallTime) {
            usage = (int) (100 * (cpuTime - lastCpuTime)
                    / ((wallTime - lastWallTime) * Runtime.getRuntime().availableProcessors()));
        }
        lastCpuTime = cpuTime;
        lastWallTime = wallTime;
        return Math.max(0, Math.min(100, usage));
    }
}
