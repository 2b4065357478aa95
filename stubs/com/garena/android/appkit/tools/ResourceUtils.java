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

    public static int getDimensionPixelSize(int id) {
        return ResourceHelper.getResources().getDimensionPixelSize(id);
    }

    public static String getString(int id) {
        return ResourceHelper.getString(id);
    }

    public static String getString(int id, Object... formatArgs) {
        return ResourceHelper.getResources().getString(id, formatArgs);
    }

    public static int getDimen(int id) {
        return ResourceHelper.getResources().getDimensionPixelSize(id);
    }

    public static android.graphics.drawable.Drawable getDrawable(int id) {
        return ResourceHelper.getDrawable(id);
    }

    public static int getColor(int id) {
        return ResourceHelper.getResources().getColor(id, null);
    }
}
