package com.dalveren.sz.mediacamera.apis.cameraview.component;

import android.util.Log;

/** A message with a flag's value, to the log. */
public final class ComponentLogUtils {
    private ComponentLogUtils() {
    }

    public static void logBoolean(String msg, boolean value, String tag) {
        Log.i(tag, msg + value);
    }
}
