package com.dalveren.sz.mediacamera.apis.cameraview.component;

/** A message with a flag's value, to the log: the other name of LogHelper.logWithFlag. */
public final class ComponentLogUtils {
    private ComponentLogUtils() {
    }

    public static void logBoolean(String msg, boolean value, String tag) {
        LogHelper.logWithFlag(msg, value, tag);
    }
}
