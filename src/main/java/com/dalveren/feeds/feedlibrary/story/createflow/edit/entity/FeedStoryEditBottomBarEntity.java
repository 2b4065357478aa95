package com.dalveren.feeds.feedlibrary.story.createflow.edit.entity;

import java.io.Serializable;

/** A picked medium in the story editor's bottom bar. */
public class FeedStoryEditBottomBarEntity implements Serializable {
    private String path;
    private String pictureType;
    /** The still shown for the medium: the image itself, or a frame saved from the video. */
    private String coverPath;

    public String getCoverPath() {
        return coverPath;
    }

    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getPictureType() {
        return pictureType;
    }

    public void setPictureType(String pictureType) {
        this.pictureType = pictureType;
    }
}
