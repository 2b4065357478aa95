package com.dalveren.feeds.feedlibrary.story.userflow.model.entity;

/** An image story's picture. */
public class StoryImageItem extends BaseMediaItem {
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
