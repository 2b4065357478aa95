package com.dalveren.bke.lib.compactmodule.router.utils;

/**
 * Whether the bank's pages run on the new RN bundle; the SDK sets it when it starts that bundle.
 */
public final class SdkVersionUtils {
    private static volatile boolean sUseNewRnVersion;

    private SdkVersionUtils() {
    }

    public static boolean isNewRnVersion() {
        return sUseNewRnVersion;
    }

    public static void setIsUseNewRnVersion(boolean useNewRnVersion) {
        sUseNewRnVersion = useNewRnVersion;
    }
}
