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

    private static final java.util.Map<String, String> CACHE = new java.util.concurrent.ConcurrentHashMap<>();

    /** As getExperimentValueForKeyV2, read once per process and then kept. */
    public static String getExperimentValueForKeyByCacheV2(String key, String defaultValue) {
        String cached = CACHE.get(key);
        if (cached != null) {
            return cached;
        }
        String value = getExperimentValueForKeyV2(key, defaultValue);
        if (value != null) {
            CACHE.put(key, value);
        }
        return value;
    }

    private static boolean isYes(String key) {
        return "yes".equals(getExperimentValueForKeyByCacheV2(key, "no"));
    }

    private static int intValue(String key, int defaultValue) {
        try {
            return Integer.parseInt(getExperimentValueForKeyByCacheV2(key, String.valueOf(defaultValue)));
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public static boolean disableLoadSoInStaticField() {
        return isYes("disable_load_so_in_static_field");
    }

    public static boolean enableProgressFix() {
        return isYes("enable_progress_fix");
    }

    public static boolean enableNewLagStatistic() {
        return isYes("enable_new_lag_statistic");
    }

    /** The HEVC decode thread count; 0 or less leaves the player's own. */
    public static int hevcDecodeThreadNumOpt() {
        return intValue("hevc_decode_thread_num", 0);
    }

    /** How long (ms) setRenderTargetView waits for the player thread to take the new surface. */
    public static long getTimeoutForSetRenderTargetView() {
        return intValue("set_render_target_view_timeout", 200);
    }
}
