package com.dalveren.sz.mediacamera.video.resource.mmc;

import android.util.Log;

/** Appends a value to a message and logs it. */
public final class MediaCameraLogHelper {
    private MediaCameraLogHelper() {
    }

    public static void appendAndLog(StringBuilder msg, boolean value, String tag) {
        Log.i(tag, msg.append(value).toString());
    }
}
