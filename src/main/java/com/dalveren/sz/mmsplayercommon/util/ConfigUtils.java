package com.dalveren.sz.mmsplayercommon.util;

import com.dalveren.app.application.ShopeeApplication;
import com.dalveren.app.util.FeatureToggleManager;

/**
 * The player's remote settings, read from the app's remote config (its feature toggles) under
 * "mms_player_<key>"; an unset or unreadable key gives the default.
 */
public final class ConfigUtils {
    private ConfigUtils() {
    }

    public static int getInt(String key, int defaultValue) {
        String value = getValue("mms_player_" + key);
        if (value == null) return defaultValue;
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /** The remote config's value for the key; null when unset or before the app is up. */
    public static String getValue(String key) {
        ShopeeApplication app = ShopeeApplication.get();
        FeatureToggleManager toggles = app == null || app.getAppComponent() == null ? null : app.getAppComponent().featureToggleManager();
        return toggles == null ? null : toggles.getValue(key);
    }
}
