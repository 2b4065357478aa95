/*
 * Stand-in for com.garena.devalert.library.DevAlert, the maker's in-house developer-alert library
 * (not served on any registry). Alerts and reports go to the Android log.
 */
package com.garena.devalert.library;

import android.util.Log;

public final class DevAlert {
    private static final String TAG = "DevAlert";

    private DevAlert() {
    }

    public static void alert(String tag, String message) {
        Log.w(tag, message);
    }

    public static void show(String title, String message) {
        Log.w(TAG, title + ": " + message);
    }

    public static void alertException(String tag, Throwable t) {
        Log.w(tag, t);
    }

    public static void logError(String tag, String message) {
        Log.e(tag, message);
    }

    public static void logException(String tag, Throwable t) {
        Log.e(tag, String.valueOf(t), t);
    }

    public static void logThrowable(String tag, Throwable t) {
        Log.e(tag, String.valueOf(t), t);
    }

    public static void report(String tag, Throwable t) {
        Log.e(tag, String.valueOf(t), t);
    }
}
