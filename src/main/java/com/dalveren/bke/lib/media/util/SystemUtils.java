package com.dalveren.bke.lib.media.util;

import android.os.Build;

/** Android versions that change how media files are reached. */
public final class SystemUtils {

    private SystemUtils() {
    }

    /** Before Android 10 (Q) media is reached by file path; from 10 on through content URIs. */
    public static boolean beforeAndroidTen() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.Q;
    }
}
