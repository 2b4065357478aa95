package com.dalveren.sz.mediasdk.ui.view.bottombar;

import com.dalveren.sz.mediasdk.media.SSZLocalMedia;

/** One selected item as the bottom bar lists it. */
public class MediaEditBottomBarEntity {
    private final String path;
    private final String pictureType;
    private final long duration;

    public MediaEditBottomBarEntity(SSZLocalMedia media) {
        this.path = media.getPath();
        this.pictureType = media.getPictureType();
        this.duration = media.getDuration();
    }

    public String getPath() {
        return path;
    }

    public String getPictureType() {
        return pictureType;
    }

    public long getDuration() {
        return duration;
    }

    @Override
    public String toString() {
        return "MediaEditBottomBarEntity{" + path + ", " + pictureType + ", " + duration + "}";
    }
}
