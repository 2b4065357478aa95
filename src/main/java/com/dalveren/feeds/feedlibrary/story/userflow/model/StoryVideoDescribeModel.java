package com.dalveren.feeds.feedlibrary.story.userflow.model;

import java.io.Serializable;

/** What a saved video story is made of: its video file, its duration and its cover. */
public class StoryVideoDescribeModel implements Serializable {
    private String videoPath;
    private long duration;
    private String coverPath;

    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public String getCoverPath() {
        return coverPath;
    }

    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }
}
