package com.dalveren.sz.mmsplayercommon.util;

import android.content.Context;

import com.dalveren.sz.mmsplayer.MmsPlayerSdk;

/** The player's remote settings, kept in the preferences "mms_player_config"; an unset key gives the default. */
public final class ConfigUtils {
    public static final String PREFS = "mms_player_config";

    private ConfigUtils() {
    }

    public static int getInt(String key, int defaultValue) {
        Context context = MmsPlayerSdk.getContext();
        if (context == null) return defaultValue;
        try {
            return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getInt(key, defaultValue);
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }
}
