package com.dalveren.sz.mediasdk.util;

import com.dalveren.sz.mediasdk.config.SSZMediaGeneralConfig;

/** The business and the user of a job, for its reports. */
public final class JobUtils {
    private JobUtils() {
    }

    public static String getBusinessId(String jobId) {
        return JobIdUtils.getBusinessId(jobId);
    }

    public static SSZMediaGeneralConfig getUserInfo(String jobId) {
        return JobIdUtils.getGeneralConfig(jobId);
    }
}
