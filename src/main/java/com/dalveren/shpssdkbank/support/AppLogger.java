package com.dalveren.shpssdkbank.support;

import android.util.Log;

/**
 * The SDK's log. Each line goes to the Android log and, at its level, to the host's SPSCallback.spsLog
 * through SpsSdkFacade (levels as in android.util.Log).
 */
public final class AppLogger {
    private static final String TAG = "SpsSdk";

    private AppLogger() {
    }

    private static void log(int level, String msg) {
        String text = msg == null ? "" : msg;
        Log.println(level, TAG, text);
        SpsSdkFacade.getInstance().logToCallback(level, text);
    }

    public static void logVerbose(String msg) {
        log(Log.VERBOSE, msg);
    }

    public static void logDebug(String msg) {
        log(Log.DEBUG, msg);
    }

    public static void logWarn(String msg) {
        log(Log.WARN, msg);
    }

    public static void logError(String msg) {
        log(Log.ERROR, msg);
    }

    public static void logWarnStack(Throwable t) {
        log(Log.WARN, Log.getStackTraceString(t));
    }

    public static void logErrorStack(Throwable t) {
        log(Log.ERROR, Log.getStackTraceString(t));
    }
}
