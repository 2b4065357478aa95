/*
 * Stand-in for com.garena.android.appkit.logging.AppLog, the maker's in-house app kit log (not
 * served on any registry). Lines go to the Android log.
 */
package com.garena.android.appkit.logging;

import android.util.Log;

public final class AppLog {
    private static final String TAG = "AppLog";

    private AppLog() {
    }

    public static void log(String message) {
        Log.i(TAG, message);
    }
}
