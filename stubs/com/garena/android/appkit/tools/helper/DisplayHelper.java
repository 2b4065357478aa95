/*
 * Stand-in for com.garena.android.appkit.tools.helper.DisplayHelper, the maker's in-house app kit
 * display sizes (not served on any registry): the app's standard sizes in pixels.
 */
package com.garena.android.appkit.tools.helper;

import android.content.res.Resources;

public final class DisplayHelper {
    /** A thumbnail's side in lists and quotes: 48 dp. */
    public static int thumbnailSize = Math.round(48 * Resources.getSystem().getDisplayMetrics().density);

    private DisplayHelper() {
    }
}
