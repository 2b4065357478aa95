package com.dalveren.feeds.feedlibrary.story.userflow.model.rn;

import java.util.ArrayList;

/** Collections that the React page appends to an open viewer. */
public class RnCollcectionInsertParam {
    private String sessionId;
    private ArrayList<StoryCollectionModel> collectionList;

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public ArrayList<StoryCollectionModel> getCollectionList() {
        return collectionList;
    }

    public void setCollectionList(ArrayList<StoryCollectionModel> collectionList) {
        this.collectionList = collectionList;
    }
}
