package com.dalveren.feeds.feedlibrary.story.userflow.model.rn;

/** A call between React Native and the story viewer: its type picks the branch, data is a nested JSON string, sessionId names the viewer it is for. */
public class RnStoryBasicParam {
    private String type;
    private String data;
    private String sessionId;
    private long time;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
