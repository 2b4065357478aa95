package com.dalveren.sz.mmsplayercommon.util;

import android.util.Log;

/** The player SDK's log, written to the Android log under "MmsPlayer". */
public final class MmsLog {
    private static final String TAG = "MmsPlayer";

    private MmsLog() {
    }

    public static void logInfo(String tag, String message) {
        Log.i(TAG, tag + ": " + message);
    }

    public static void logError(Throwable throwable, String message) {
        Log.e(TAG, message, throwable);
    }

    public static void logErrorMessage(String message) {
        Log.e(TAG, String.valueOf(message));
    }

    public static void logException(Throwable throwable, String where) {
        Log.w(TAG, where, throwable);
    }
}
