/*
 * Stand-in for com.garena.android.appkit.logging.Logger, the maker's in-house app kit logger (not
 * served on any registry). Messages go to the Android log.
 */
package com.garena.android.appkit.logging;

import android.util.Log;

public final class Logger {
    private static final String TAG = "AppKit";

    private Logger() {
    }

    public static void debug(String message) {
        Log.d(TAG, message);
    }

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }

    public static void info(String message) {
        Log.i(TAG, message);
    }

    public static void e(String message) {
        Log.e(TAG, message);
    }

    public static void logException(Throwable t) {
        Log.e(TAG, String.valueOf(t), t);
    }

    public static void error(Throwable t) {
        Log.e(TAG, String.valueOf(t), t);
    }

    public static void error(String message) {
        Log.e(TAG, message);
    }

    public static void error(String tag, Throwable t) {
        Log.e(tag, String.valueOf(t), t);
    }
}
