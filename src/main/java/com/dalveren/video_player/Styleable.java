package com.dalveren.video_player;

/** The player views' attributes: CLOUD_VIDEO_VIEW's index 0 is the view type (1 surface, 2 texture, 3 and 4 simple surface). */
public final class Styleable {
    public static final int[] CLOUD_VIDEO_VIEW = com.dalveren.ph.R.styleable.MMCPlayerCloudVideoView;

    private Styleable() {
    }
}
