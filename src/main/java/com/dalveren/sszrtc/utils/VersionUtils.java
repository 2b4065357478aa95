package com.dalveren.sszrtc.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public final class VersionUtils {
    private VersionUtils() {
    }

    /** The engine ships inside the app, so its version is the app's version name. */
    public static String getSdkVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "unknown";
        }
    }
}
