/*
 * Stand-in for com.garena.android.appkit.tools.AppResources, the maker's in-house app kit resource
 * helper (not served on any registry): the app's drawables and colours, through ResourceHelper's
 * context (set at start).
 */
package com.garena.android.appkit.tools;

import android.graphics.drawable.Drawable;

public final class AppResources {
    private AppResources() {
    }

    public static Drawable getDrawable(int id) {
        return ResourceHelper.getDrawable(id);
    }

    public static int getColor(int id) {
        return ResourceHelper.getResources().getColor(id, null);
    }
}
