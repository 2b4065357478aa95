package com.dalveren.feeds.feedlibrary.util;

import android.util.Log;

/** The feeds library's log, under the tag "FeedLog" with the caller's tag in front of each line. */
public final class FeedLog {
    private static final String TAG = "FeedLog";

    private FeedLog() {
    }

    public static void debug(String tag, String message) {
        Log.d(TAG, tag + ": " + message);
    }

    public static void log(String tag, String message) {
        Log.i(TAG, tag + ": " + message);
    }

    public static void error(String message) {
        Log.e(TAG, message);
    }

    public static void error(Throwable error, String message) {
        Log.e(TAG, message, error);
    }

    public static void logException(Throwable error, String message) {
        Log.w(TAG, message, error);
    }
}
