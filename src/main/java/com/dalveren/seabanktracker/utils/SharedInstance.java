/*
 * Logging helpers that write to Android Log under one fixed tag. The static d and e do the
 * writing, and log and logError are instance wrappers over them. tryCallHost forwards errors to
 * the tracker's ExceptionCallback.
 */
package com.dalveren.seabanktracker.utils;

import android.util.Log;

import com.dalveren.seabanktracker.Tracker;

import org.jetbrains.annotations.NotNull;

public final class SharedInstance {
    private static final String TAG = "SeabankTracker";

    @NotNull
    public static final SharedInstance instance = new SharedInstance();

    public static void d(String message) {
        // String.valueOf turns a null message into the text "null" instead of throwing.
        Log.d(TAG, String.valueOf(message));
    }

    public static void e(Throwable throwable) {
        Log.e(TAG, String.valueOf(throwable), throwable);
    }

    public void log(String message) {
        d(message);
    }

    public void logError(Throwable throwable) {
        e(throwable);
    }

    /**
     * Hands an error (a Throwable or its message) to the host's ExceptionCallback, when one is set.
     */
    public void tryCallHost(Object error) {
        Tracker tracker = Tracker.instance;
        // If either Tracker.instance or its options is null, the error is dropped without any
        // logging.
        ExceptionCallback host = tracker != null ? tracker.options : null;
        if (host != null) {
            // A non-Throwable such as the string "timeout" arrives as new Exception("timeout"),
            // and a null error becomes an Exception whose message is "null".
            host.onException(error instanceof Throwable ? (Throwable) error : new Exception(String.valueOf(error)));
        }
    }
}
