/*
 * Stand-in for com.garena.android.appkit.tools.helper.DimensionHelper, the maker's in-house app kit
 * dimensions (not served on any registry): the app's standard sizes in pixels.
 */
package com.garena.android.appkit.tools.helper;

import android.content.res.Resources;

public final class DimensionHelper {
    /** The loading spinner's side: 48 dp. */
    public static final int LOADING_VIEW_SIZE = Math.round(48 * Resources.getSystem().getDisplayMetrics().density);

    private DimensionHelper() {
    }
}
