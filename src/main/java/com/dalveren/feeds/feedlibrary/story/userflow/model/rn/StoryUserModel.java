package com.dalveren.feeds.feedlibrary.story.userflow.model.rn;

/** A user in the story flow, as the React page lists it. */
public class StoryUserModel {
    private int userId;
    private String userName;
    private String avatar;
    private int userIndex;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getUserIndex() {
        return userIndex;
    }

    public void setUserIndex(int userIndex) {
        this.userIndex = userIndex;
    }
}
