package com.dalveren.feeds.feedlibrary.story.userflow.model;

import java.io.Serializable;

/** A user's story collection (highlight): its id, name and cover. */
public class StoryHighlightItem implements Serializable {
    private String collectionId;
    private String collectionName;
    private String cover;

    public String getCollectionId() {
        return collectionId;
    }

    public void setCollectionId(String collectionId) {
        this.collectionId = collectionId;
    }

    public String getCollectionName() {
        return collectionName;
    }

    public void setCollectionName(String collectionName) {
        this.collectionName = collectionName;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }
}
