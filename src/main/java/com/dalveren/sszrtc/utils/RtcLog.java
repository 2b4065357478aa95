package com.dalveren.sszrtc.utils;

import android.util.Log;

import com.dalveren.sszrtc.RtcEngine;

/** The engine's log lines, handed to RtcEngine.log. */
public final class RtcLog {
    private RtcLog() {
    }

    public static void debug(String tag, String msg, Throwable tr) {
        RtcEngine.log(Log.DEBUG, tag, msg, tr);
    }

    public static void info(String tag, String msg) {
        RtcEngine.log(Log.INFO, tag, msg, null);
    }

    public static void warn(String tag, String msg, Throwable tr) {
        RtcEngine.log(Log.WARN, tag, msg, tr);
    }

    public static void error(String tag, String msg, Throwable tr) {
        RtcEngine.log(Log.ERROR, tag, msg, tr);
    }
}
