/*
 * Maps an environment code to one of two fixed gateway base URLs, each returned without a trailing
 * slash.
 */
package com.dalveren.bke.biz.sdk.util;

public class IvHostUtils {

    private static final String IV_LIVE_URL = "https://iv-gateway.bank.example";
    private static final String IV_NONLIVE_URL = "https://iv-gateway-uat1.uat.bank.example";

    public static String getIvHost(int mEnv) {
        // 0 is the live environment, anything else is non-live
        if (mEnv != 0) {
            return IV_NONLIVE_URL;
        }
        return IV_LIVE_URL;
    }
}
