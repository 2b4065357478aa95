package com.dalveren.sz.mediaeffect.core.effect.renders.mmc;

import android.util.Log;

/** Logs a message followed by a value. */
public final class MediaLogHelper {
    private MediaLogHelper() {
    }

    public static void log(String msg, String value, String tag) {
        logWithPrefix(msg, value, tag);
    }

    public static void logWithPrefix(String prefix, String value, String tag) {
        Log.i(tag, prefix + value);
    }
}
