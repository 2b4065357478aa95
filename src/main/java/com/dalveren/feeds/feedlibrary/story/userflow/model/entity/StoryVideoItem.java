package com.dalveren.feeds.feedlibrary.story.userflow.model.entity;

/**
 * A video story's video and its static layer (the stickers drawn over it), with where the video
 * sits on the canvas: position, rotation and scale. A video not yet uploaded is local.
 */
public class StoryVideoItem extends BaseMediaItem {
    private String video_url;
    private String static_layer_url;
    private float pos_x;
    private float pos_y;
    private float rotate;
    private float scale = 1f;
    private boolean localVideo;
    private int duration_ms;

    public String getVideo_url() {
        return video_url;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }

    public String getStatic_layer_url() {
        return static_layer_url;
    }

    public void setStatic_layer_url(String static_layer_url) {
        this.static_layer_url = static_layer_url;
    }

    public float getPos_x() {
        return pos_x;
    }

    public float getPos_y() {
        return pos_y;
    }

    public float getRotate() {
        return rotate;
    }

    public float getScale() {
        return scale;
    }

    public int getDuration_ms() {
        return duration_ms;
    }

    public boolean isLocalVideo() {
        return localVideo;
    }

    public void setLocalVideo(boolean localVideo) {
        this.localVideo = localVideo;
    }
}
