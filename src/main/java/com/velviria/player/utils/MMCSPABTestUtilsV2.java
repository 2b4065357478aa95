package com.velviria.player.utils;

import android.content.Context;

import com.dalveren.app.application.AppContextHolder;

/**
 * The player's A/B experiments, kept in shared preferences ("mmc_ab_test_v2": experiment key to
 * value) by whoever receives them; a key that is not there, or no app context, gives the default.
 */
public final class MMCSPABTestUtilsV2 {

    private MMCSPABTestUtilsV2() {
    }

    public static String getExperimentValueForKeyV2(String key, String defaultValue) {
        Context context = AppContextHolder.get();
        if (context == null) {
            return defaultValue;
        }
        return context.getSharedPreferences("mmc_ab_test_v2", Context.MODE_PRIVATE).getString(key, defaultValue);
    }
}
