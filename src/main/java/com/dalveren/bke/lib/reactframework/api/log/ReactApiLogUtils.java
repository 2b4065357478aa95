package com.dalveren.bke.lib.reactframework.api.log;

import android.util.Log;

/**
 * The shared behaviour of IReactApiLog: a throwable is written as its stack trace after the
 * message.
 */
public final class ReactApiLogUtils {
    private ReactApiLogUtils() {
    }

    public static void w(IReactApiLog log, String tag, String msg, Throwable tr) {
        log.w(tag, msg + "\n" + Log.getStackTraceString(tr));
    }

    public static void e(IReactApiLog log, String tag, String msg, Throwable tr) {
        log.e(tag, msg + "\n" + Log.getStackTraceString(tr));
    }

    public static void f(IReactApiLog log, String tag, String msg, Throwable tr) {
        log.f(tag, msg + "\n" + Log.getStackTraceString(tr));
    }
}
