/*
 * Stand-in for com.garena.devalert.library.DevConfig, the maker's in-house developer-alert
 * library's logger (not served on any registry). Errors go to the Android log.
 */
package com.garena.devalert.library;

import android.util.Log;

public final class DevConfig {
    private DevConfig() {
    }

    public static void logError(String tag, String message) {
        Log.e(tag, message);
    }

    public static void logError(String tag, Throwable t) {
        Log.e(tag, String.valueOf(t), t);
    }
}
