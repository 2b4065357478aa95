package com.dalveren.sz.mediasdk.util;

/** Whether a job uses the multi-video features (not in this app: off). */
public final class MediaFeatureUtils {
    public static final Companion Companion = new Companion();

    public static final class Companion {
        public boolean isMultipleVideoFeatures(String jobId) {
            return FeatureToggles.Companion.isMultiVideoEnabled(jobId);
        }
    }
}
