/*
 * Stand-in for com.garena.android.appkit.tools.DisplayUtils, the maker's in-house app kit display
 * helper (not served on any registry).
 */
package com.garena.android.appkit.tools;

import android.content.res.Resources;

public final class DisplayUtils {
    public static final DisplayUtils instance = new DisplayUtils();

    private DisplayUtils() {
    }

    /** Pixels to density-independent pixels on this screen, rounded. */
    public int pxToDp(float px) {
        return Math.round(px / Resources.getSystem().getDisplayMetrics().density);
    }
}
