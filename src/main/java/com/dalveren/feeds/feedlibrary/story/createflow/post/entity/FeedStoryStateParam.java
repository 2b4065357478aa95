package com.dalveren.feeds.feedlibrary.story.createflow.post.entity;

/** Event: a story's posting state changed (the values of StoryBasicModel's postingState). */
public class FeedStoryStateParam {
    public static final int STATE_POSTING = 1;
    public static final int STATE_FAILED = 2;
    public static final int STATE_POSTED = 3;

    private final String storyId;
    private final int state;

    public FeedStoryStateParam(String storyId, int state) {
        this.storyId = storyId;
        this.state = state;
    }

    public String getStoryId() {
        return storyId;
    }

    public int getState() {
        return state;
    }
}
