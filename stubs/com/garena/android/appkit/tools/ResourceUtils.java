/*
 * Stand-in for com.garena.android.appkit.tools.ResourceUtils, the maker's in-house app kit resource
 * helper (not served on any registry): the app's resources, through ResourceHelper's context.
 */
package com.garena.android.appkit.tools;

public final class ResourceUtils {
    private ResourceUtils() {
    }

    public static float getDimension(int id) {
        return ResourceHelper.getResources().getDimension(id);
    }
}
