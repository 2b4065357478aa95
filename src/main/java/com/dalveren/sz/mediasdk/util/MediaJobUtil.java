package com.dalveren.sz.mediasdk.util;

/** A job id is "<bizType>_<sequence>"; see MediaJobManager.createJob. */
public final class MediaJobUtil {
    private MediaJobUtil() {
    }

    public static String getBizType(String jobId) {
        if (jobId == null) {
            return null;
        }
        int i = jobId.indexOf('_');
        return i < 0 ? jobId : jobId.substring(0, i);
    }
}
