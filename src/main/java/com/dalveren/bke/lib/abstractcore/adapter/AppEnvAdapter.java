package com.dalveren.bke.lib.abstractcore.adapter;

import android.text.TextUtils;

import java.util.Locale;

/**
 * The shared behaviour of IAppEnvHandler that handlers hand on to.
 */
public final class AppEnvAdapter {
    private AppEnvAdapter() {
    }

    /**
     * The country code: the handler's cyCode when one is set, else its region, upper case.
     */
    public static String getCountry(IAppEnvHandler handler) {
        String cyCode = handler.getCyCode();
        if (!TextUtils.isEmpty(cyCode)) {
            return cyCode.toUpperCase(Locale.ROOT);
        }
        String region = handler.getRegion();
        return region == null ? "" : region.toUpperCase(Locale.ROOT);
    }

    /** Handlers that build their tracking URL from the environment keep none that is given. */
    public static IAppEnvHandler setTrackingUrls(IAppEnvHandler handler, String[] urls) {
        return handler;
    }

    /** Handlers that have no translation service keep none that is given. */
    public static IAppEnvHandler setTransifyUrls(IAppEnvHandler handler, String[] urls) {
        return handler;
    }
}
