package com.dalveren.feeds.feedlibrary.story.userflow.model.rn;

/** The React page's news that the user followed or unfollowed someone. */
public class RnFollowParams {
    private int userId;
    private boolean followed;

    public int getUserId() {
        return userId;
    }

    public boolean isFollowed() {
        return followed;
    }
}
