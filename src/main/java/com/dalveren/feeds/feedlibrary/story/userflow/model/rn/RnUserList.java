package com.dalveren.feeds.feedlibrary.story.userflow.model.rn;

import java.util.ArrayList;

/** The users whose read status the React page asks for. */
public class RnUserList {
    private ArrayList<Integer> userIds;

    public ArrayList<Integer> getUserIds() {
        return userIds;
    }

    public void setUserIds(ArrayList<Integer> userIds) {
        this.userIds = userIds;
    }
}
