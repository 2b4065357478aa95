package com.dalveren.sz.mediasdk.util;

import com.dalveren.sz.mediasdk.MediaJobManager;
import com.dalveren.sz.mediasdk.SSZMediaJob;
import com.dalveren.sz.mediasdk.config.SSZMediaAlbumConfig;
import com.dalveren.sz.mediasdk.config.SSZMediaGeneralConfig;
import com.dalveren.sz.mediasdk.config.SSZMediaGlobalConfig;

/** What a job id tells: its business, its number and the running job's config parts. */
public final class JobIdUtils {
    private JobIdUtils() {
    }

    public static String getBusinessId(String jobId) {
        String biz = MediaJobUtil.getBizType(jobId);
        return biz == null ? "" : biz;
    }

    public static int getTrackBusinessId(String jobId) {
        return toInt(getBusinessId(jobId));
    }

    public static int toIntId(String jobId) {
        if (jobId == null) {
            return 0;
        }
        int i = jobId.lastIndexOf('_');
        return toInt(i < 0 ? jobId : jobId.substring(i + 1));
    }

    public static int getJobIdHash(String jobId) {
        return jobId == null ? 0 : jobId.hashCode();
    }

    /** A job whose album takes videos longer than a minute. */
    public static boolean isLongVideoJob(String jobId) {
        SSZMediaAlbumConfig album = getAlbumConfig(jobId);
        return album != null && album.getMaxDuration() > 60000L;
    }

    public static SSZMediaAlbumConfig getAlbumConfig(String jobId) {
        SSZMediaGlobalConfig config = config(jobId);
        return config == null ? null : config.getAlbumConfig();
    }

    public static SSZMediaGeneralConfig getGeneralConfig(String jobId) {
        SSZMediaGlobalConfig config = config(jobId);
        return config == null ? new SSZMediaGeneralConfig() : config.getGeneralConfig();
    }

    private static SSZMediaGlobalConfig config(String jobId) {
        SSZMediaJob job = MediaJobManager.getInstance().getJob(jobId);
        return job == null ? null : job.getGlobalConfig();
    }

    private static int toInt(String s) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
