package com.dalveren.sz.ssztracking;

import android.util.Base64;

import com.dalveren.shopeexlog.config.XLog;
import com.squareup.wire.Message;

/**
 * The media SDK's tracking sender (the code names it by its shrunk name): e(event) sends one
 * encoded tracking event (Base64 of its wire bytes) to the log file that the log uploader gathers.
 */
public final class a {
    private static final String TAG = "SSZTracking";

    private a() {
    }

    public static void e(Message event) {
        if (event == null) return;
        XLog.info(TAG, event.getClass().getSimpleName() + " " + Base64.encodeToString(event.toByteArray(), Base64.NO_WRAP), null);
    }
}
