package com.dalveren.sz.log;

import android.util.Log;

/** The media SDK's log, written to the Android log. */
public final class Logger {
    private static final String TAG = "SZ";

    private Logger() {
    }

    public static void debug(Object message) {
        Log.d(TAG, String.valueOf(message));
    }

    public static void info(String message) {
        Log.i(TAG, message);
    }
}
