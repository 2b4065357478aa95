package com.dalveren.feeds.feedlibrary.story.userflow.model.rn;

/** A story collection in the story flow, as the React page lists it. */
public class StoryCollectionModel {
    private String collectionId;
    private int userId;
    private String name;
    private String cover;

    public String getCollectionId() {
        return collectionId;
    }

    public void setCollectionId(String collectionId) {
        this.collectionId = collectionId;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }
}
