package com.dalveren.sz.mmsplayer.v2.player.rn.util;

import com.dalveren.sz.mmsplayercommon.util.MmsLog;

/** Reports how long a JS command took to reach the player (sent timestamp to arrival, in ms). */
public final class CommandLatencyReporter {
    private CommandLatencyReporter() {
    }

    public static void report(double latencyMs, String command) {
        MmsLog.logInfo("CommandLatency", command + " " + (long) latencyMs + " ms");
    }
}
