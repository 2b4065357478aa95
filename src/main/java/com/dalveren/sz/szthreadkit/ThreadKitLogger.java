package com.dalveren.sz.szthreadkit;

import android.util.Log;

/**
 * The SDKs' log with errors: info lines, and error lines with their throwable, under a tag.
 */
public final class ThreadKitLogger {
    private ThreadKitLogger() {
    }

    public static void info(String tag, String message) {
        Log.i(tag, String.valueOf(message));
    }

    public static void error(String tag, String message, Throwable throwable) {
        Log.e(tag, String.valueOf(message), throwable);
    }
}
