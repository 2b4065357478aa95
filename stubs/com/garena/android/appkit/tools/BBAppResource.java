/*
 * Stand-in for com.garena.android.appkit.tools.BBAppResource, the maker's in-house app kit
 * resource helper (not served on any registry): the app's strings, through ResourceHelper's
 * context (set at start).
 */
package com.garena.android.appkit.tools;

public final class BBAppResource {
    private BBAppResource() {
    }

    public static String string(int id) {
        return ResourceHelper.getString(id);
    }
}
