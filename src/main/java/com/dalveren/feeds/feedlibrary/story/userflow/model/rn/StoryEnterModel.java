package com.dalveren.feeds.feedlibrary.story.userflow.model.rn;

import java.util.ArrayList;

/**
 * What the viewer was opened with: type 0 pages over users (userList), any other type over
 * collections (collectionList); the story or user it starts at; where on the screen (fractions)
 * it opens from and closes to.
 */
public class StoryEnterModel {
    private int type;
    private String storyId;
    private int userId;
    private float x;
    private float y;
    private ArrayList<StoryUserModel> userList;
    private ArrayList<StoryCollectionModel> collectionList;
    private transient String sessionId;
    private transient long updateTime;
    private transient int pageNumber;

    /** Takes the session from the call and numbers the users by their place. */
    public void initData(RnStoryBasicParam basicParam) {
        sessionId = basicParam.getSessionId();
        updateTime = basicParam.getTime();
        if (userList == null) {
            userList = new ArrayList<>();
        }
        if (collectionList == null) {
            collectionList = new ArrayList<>();
        }
        for (int i = 0; i < userList.size(); i++) {
            userList.get(i).setUserIndex(i);
        }
        pageNumber = type == 0 ? userList.size() : collectionList.size();
    }

    public int getType() {
        return type;
    }

    public String getStoryId() {
        return storyId;
    }

    public int getUserId() {
        return userId;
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

    public ArrayList<StoryUserModel> getUserModels() {
        return userList;
    }

    public ArrayList<StoryCollectionModel> getCollectionList() {
        return collectionList;
    }

    public String getSessionId() {
        return sessionId;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public int getPageNumber() {
        return pageNumber;
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }
}
