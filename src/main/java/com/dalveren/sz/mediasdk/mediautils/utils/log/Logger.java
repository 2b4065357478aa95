package com.dalveren.sz.mediasdk.mediautils.utils.log;

import android.util.Log;

/** The media pick page's log. */
public final class Logger {
    private Logger() {
    }

    public static void trace(String tag, String msg) {
        Log.v(tag, msg);
    }

    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }
}
