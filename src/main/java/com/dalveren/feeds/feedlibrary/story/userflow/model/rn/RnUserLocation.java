package com.dalveren.feeds.feedlibrary.story.userflow.model.rn;

/** Where a user's story sits on the React page (screen fractions), for the viewer's closing animation. */
public class RnUserLocation {
    private String sessionId;
    private String userId;
    private float x;
    private float y;

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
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
