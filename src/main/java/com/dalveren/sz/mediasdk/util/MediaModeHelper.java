package com.dalveren.sz.mediasdk.util;

import com.dalveren.sz.mediasdk.config.SSZMediaAlbumConfig;

/** Whether a job picks images only or videos only (its album config's media type). */
public final class MediaModeHelper {
    public static final MediaModeHelper INSTANCE = new MediaModeHelper();

    public boolean isImageOnlyJob(String jobId) {
        SSZMediaAlbumConfig album = JobIdUtils.getAlbumConfig(jobId);
        return album != null && album.getMediaType() == 1;
    }

    public boolean isVideoOnlyJob(String jobId) {
        SSZMediaAlbumConfig album = JobIdUtils.getAlbumConfig(jobId);
        return album != null && album.getMediaType() == 2;
    }
}
