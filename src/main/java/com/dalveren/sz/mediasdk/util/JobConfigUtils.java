package com.dalveren.sz.mediasdk.util;

/** What a job's config allows. */
public final class JobConfigUtils {
    private JobConfigUtils() {
    }

    /** Long videos go to the trimmer unless the trimmer is switched off. */
    public static boolean supportTrimmer(String jobId) {
        return !MediaSdkSwitches.isTrimmerDisabled();
    }
}
