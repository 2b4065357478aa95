package com.dalveren.sz.ssztracking;

import android.util.Base64;

import com.dalveren.shopeexlog.config.XLog;
import com.squareup.wire.Message;

/**
 * The media SDK's tracking sender: send(event) sends one
 * encoded tracking event (Base64 of its wire bytes) to the log file that the log uploader gathers.
 */
public final class SSZTracking {
    private static final String TAG = "SSZTracking";

    private SSZTracking() {
    }

    public static void send(Message event) {
        if (event == null) return;
        XLog.info(TAG, event.getClass().getSimpleName() + " " + Base64.encodeToString(event.toByteArray(), Base64.NO_WRAP), null);
    }
}
