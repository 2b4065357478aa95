package com.dalveren.sz.bizcommon.logger;

import android.util.Log;

/** The business log of the short-video SDK, written to the Android log. */
public final class BizLogger {
    private static final String TAG = "SZBiz";

    private BizLogger() {
    }

    public static void info(String tag, String message) {
        Log.i(TAG, tag + ": " + message);
    }

    public static void error(Throwable throwable, String message) {
        Log.e(TAG, message, throwable);
    }
}
