package com.dalveren.bke.lib.reactframework.api.log;

import android.util.Log;

/**
 * Static log calls of the React framework layer. They go to the sink that the host set, else to
 * android.util.Log. A message with arguments is formatted with String.format.
 */
public final class ReactApiLog {
    private static volatile IReactApiLog sLog;

    private ReactApiLog() {
    }

    public static void setLogImpl(IReactApiLog log) {
        sLog = log;
    }

    private static String format(String msg, Object... args) {
        return args == null || args.length == 0 ? msg : String.format(msg, args);
    }

    public static void d(String tag, String msg, Object... args) {
        IReactApiLog log = sLog;
        if (log != null) {
            log.d(tag, format(msg, args));
        } else {
            Log.d(tag, format(msg, args));
        }
    }

    public static void i(String tag, String msg, Object... args) {
        IReactApiLog log = sLog;
        if (log != null) {
            log.i(tag, format(msg, args));
        } else {
            Log.i(tag, format(msg, args));
        }
    }

    public static void w(String tag, String msg, Object... args) {
        IReactApiLog log = sLog;
        if (log != null) {
            log.w(tag, format(msg, args));
        } else {
            Log.w(tag, format(msg, args));
        }
    }

    public static void w(String tag, String msg, Throwable tr) {
        IReactApiLog log = sLog;
        if (log != null) {
            log.w(tag, msg, tr);
        } else {
            Log.w(tag, msg, tr);
        }
    }

    public static void e(String tag, String msg, Object... args) {
        IReactApiLog log = sLog;
        if (log != null) {
            log.e(tag, format(msg, args));
        } else {
            Log.e(tag, format(msg, args));
        }
    }

    public static void e(String tag, String msg, Throwable tr) {
        IReactApiLog log = sLog;
        if (log != null) {
            log.e(tag, msg, tr);
        } else {
            Log.e(tag, msg, tr);
        }
    }
}
