package com.dalveren.live.livestreaming.util;

import android.content.res.Resources;

/** Converts density-independent pixels to pixels on this screen. */
public final class DensityUtil {
    private DensityUtil() {
    }

    public static float dp2px(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }
}
