package com.dalveren.feeds.feedlibrary.story.createflow.edit.entity;

/** A picked medium in the story editor's bottom bar. */
public class FeedStoryEditBottomBarEntity {
    private String path;
    private String pictureType;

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
