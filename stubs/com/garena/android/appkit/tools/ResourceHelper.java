/*
 * Stand-in for com.garena.android.appkit.tools.ResourceHelper, the maker's in-house app kit
 * resource helper (not served on any registry): the app's strings, from the context given to init
 * (the app does this at start), and its drawables.
 */
package com.garena.android.appkit.tools;

import android.content.Context;

public final class ResourceHelper {
    private static Context context;

    private ResourceHelper() {
    }

    public static void init(Context appContext) {
        context = appContext.getApplicationContext() != null ? appContext.getApplicationContext() : appContext;
    }

    public static android.content.res.Resources getResources() {
        return context.getResources();
    }

    public static String getString(int id) {
        return context.getString(id);
    }

    public static String getFormattedString(int id, Object... args) {
        return context.getString(id, args);
    }

    public static android.graphics.drawable.Drawable getDrawable(int id) {
        return androidx.core.content.ContextCompat.getDrawable(context, id);
    }
}
