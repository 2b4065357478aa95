package com.dalveren.feeds.feedlibrary.story.userflow.model.rn;

/** Where a collection's story sits on the React page (screen fractions), for the viewer's closing animation. */
public class RnCollectionLocation {
    private String sessionId;
    private String collectionId;
    private float x;
    private float y;

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getCollectionId() {
        return collectionId;
    }

    public void setCollectionId(String collectionId) {
        this.collectionId = collectionId;
    }

    public float getX() {
        return x;
    }

    public void setX(float x) {
        this.x = x;
    }

    public float getY() {
        return y;
    }

    public void setY(float y) {
        this.y = y;
    }
}
