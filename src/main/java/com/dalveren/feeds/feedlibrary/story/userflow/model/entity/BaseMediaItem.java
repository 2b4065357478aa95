package com.dalveren.feeds.feedlibrary.story.userflow.model.entity;

import java.io.Serializable;

/** A story's media, as the server sends it: its size on the story canvas. */
public class BaseMediaItem implements Serializable {
    private int width;
    private int height;

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
