package com.dalveren.bke.loguploader;

import android.content.Context;
import android.content.SharedPreferences;

/** Small SharedPreferences wrapper that keeps the resumable upload's position. */
public final class SPHelper {
    private final SharedPreferences prefs;

    private SPHelper(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public static SPHelper with(Context context, String name) {
        return new SPHelper(context.getSharedPreferences(name, Context.MODE_PRIVATE));
    }

    public int getInt(String key, int defValue) {
        return prefs.getInt(key, defValue);
    }

    public void saveInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }
}
