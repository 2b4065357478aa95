package com.dalveren.sz.mediasdk.mediautils.utils.log;

import android.util.Log;

/** The media SDK's log. */
public final class MediaLog {
    private MediaLog() {
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }
}
