package com.dalveren.sz.mediasdk.config;

import java.io.Serializable;

/**
 * The album part of a job: how many items may be picked, the video limits (ms, bytes; 0 size is
 * no limit), which media are listed (MediaTypeUtils: 0 all, 1 images, 2 videos) and the folder
 * shown first.
 */
public class SSZMediaAlbumConfig implements Serializable {
    private int maxCount = 9;
    private long minDuration = 0L;
    private long maxDuration = 60000L;
    private int videoMaxSize;
    private int mediaType;
    private String albumFolderName = "";
    private boolean showLowResolutionTip;
    private int selectMediaVCProcessingPageType;

    public int getMaxCount() {
        return maxCount;
    }

    public long getMinDuration() {
        return minDuration;
    }

    public long getMaxDuration() {
        return maxDuration;
    }

    public int getVideoMaxSize() {
        return videoMaxSize;
    }

    public int getMediaType() {
        return mediaType;
    }

    public String getAlbumFolderName() {
        return albumFolderName;
    }

    public boolean isShowLowResolutionTip() {
        return showLowResolutionTip;
    }

    public int getSelectMediaVCProcessingPageType() {
        return selectMediaVCProcessingPageType;
    }
}
