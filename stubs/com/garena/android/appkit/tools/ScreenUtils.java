/*
 * Stand-in for com.garena.android.appkit.tools.ScreenUtils, the maker's in-house app kit screen
 * helper (not served on any registry).
 */
package com.garena.android.appkit.tools;

import android.content.res.Resources;

public final class ScreenUtils {
    private ScreenUtils() {
    }

    /** Pixels to density-independent pixels on this screen, rounded. */
    public static int pxToDp(int px) {
        return Math.round(px / Resources.getSystem().getDisplayMetrics().density);
    }
}
