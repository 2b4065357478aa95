package com.dalveren.bke.lib.toolkit.util;

import android.app.Activity;

/**
 * Facts about Activities.
 */
public final class ActivityUtils {
    private ActivityUtils() {
    }

    /** Whether the Activity can still show windows: not null, finishing or destroyed. */
    public static boolean isActivityActive(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }
}
