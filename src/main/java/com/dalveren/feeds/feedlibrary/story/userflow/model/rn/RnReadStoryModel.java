package com.dalveren.feeds.feedlibrary.story.userflow.model.rn;

/** One user's read status: the newest story and the last one read. */
public class RnReadStoryModel {
    private long userId;
    private long readStoryId;
    private long latestStoryId;

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public long getReadStoryId() {
        return readStoryId;
    }

    public void setReadStoryId(long readStoryId) {
        this.readStoryId = readStoryId;
    }

    public long getLatestStoryId() {
        return latestStoryId;
    }

    public void setLatestStoryId(long latestStoryId) {
        this.latestStoryId = latestStoryId;
    }
}
