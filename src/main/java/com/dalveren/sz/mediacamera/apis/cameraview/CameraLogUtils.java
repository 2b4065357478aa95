package com.dalveren.sz.mediacamera.apis.cameraview;

import android.util.Log;

/** Error logs of the media camera and pick pages. */
public final class CameraLogUtils {
    private CameraLogUtils() {
    }

    public static void logError(Throwable th, StringBuilder prefix, String tag) {
        Log.e(tag, prefix.append(th).toString(), th);
    }
}
