package com.dalveren.sz.mediasdk.util;

/** The pick page's features by job. Multi-video editing and one-clip templates are not in this app: off. */
public final class FeatureToggles {
    public static final Companion Companion = new Companion();

    public static boolean isOneClipEnabled(String jobId) {
        return false;
    }

    public static final class Companion {
        public boolean isMultiVideoEnabled(String jobId) {
            return false;
        }
    }
}
