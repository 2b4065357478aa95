package com.dalveren.feeds.feedlibrary.story.userflow.model.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * A story's media, as the server sends it: its size on the story canvas and the items placed on
 * it (tags, stickers, texts, drawings), each an object with its "type" and its fields.
 */
public class BaseMediaItem implements Serializable {
    private int width;
    private int height;
    private ArrayList<HashMap<String, Object>> stickers;

    public ArrayList<HashMap<String, Object>> getStickers() {
        return stickers;
    }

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
