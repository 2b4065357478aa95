package com.dalveren.feeds.feedlibrary.story.userflow.model.rn;

import java.util.ArrayList;

/** Users that the React page appends to an open viewer. */
public class RnUserInsertParam {
    private String sessionId;
    private ArrayList<StoryUserModel> userList;

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public ArrayList<StoryUserModel> getUserList() {
        return userList;
    }

    public void setUserList(ArrayList<StoryUserModel> userList) {
        this.userList = userList;
    }
}
