/*
 * Stand-in for com.garena.android.appkit.logging.AppLogger, the maker's in-house app kit logger
 * (not served on any registry). Messages go to the Android log.
 */
package com.garena.android.appkit.logging;

import android.util.Log;

public final class AppLogger {
    private static final String TAG = "AppKit";

    private AppLogger() {
    }

    public static void d(Throwable t) {
        Log.d(TAG, String.valueOf(t), t);
    }

    public static void logError(Throwable t) {
        Log.e(TAG, String.valueOf(t.getMessage()), t);
    }

    public static void logException(Throwable t) {
        Log.w(TAG, String.valueOf(t), t);
    }
}
