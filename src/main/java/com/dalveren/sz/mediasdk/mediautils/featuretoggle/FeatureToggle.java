package com.dalveren.sz.mediasdk.mediautils.featuretoggle;

/** Global switches of the media SDK: templates and the MMC effects SDK are not in this app, so off. */
public final class FeatureToggle {
    private FeatureToggle() {
    }

    public static boolean isTemplateOn() {
        return false;
    }

    public static boolean isMmcSdkOn() {
        return false;
    }
}
