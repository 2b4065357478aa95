package com.dalveren.bke.lib.toolkit.util;

import android.os.Build;

/** The device's system build, as "<maker> <display id>", sent with requests and logs. */
public final class RomUtils {

    private RomUtils() {
    }

    public static String getVersion() {
        return Build.MANUFACTURER + " " + Build.DISPLAY;
    }
}
