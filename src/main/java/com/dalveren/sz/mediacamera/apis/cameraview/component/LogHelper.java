package com.dalveren.sz.mediacamera.apis.cameraview.component;

import android.util.Log;

/** A message with a flag's value, to the log. */
public final class LogHelper {
    private LogHelper() {
    }

    public static void logWithFlag(String msg, boolean flag, String tag) {
        Log.i(tag, msg + flag);
    }
}
