/*
 * Keeps the viewer-wide state of a story browsing session. This covers the per-user StoryUserItem
 * entries cached by username, the current index and turn direction, read markers, reported story
 * ids, and the ids already played as images or videos. Accessors return the live collections, so
 * callers change the shared state directly. The lazy getters for the report, image and video sets
 * create their set on first use and keep it. getCurrentImageList instead hands back a detached
 * empty list when its field is null.
 */
package com.dalveren.feeds.feedlibrary.story.userflow.model;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

public class StoryUserData implements Serializable {
    /**
     * Constant -1 for an index that has not been set; currentDataIndex itself starts at 0, not at
     * this value.
     */
    public static final int UN_INIT_INDEX = -1;
    private HashMap<String,Integer> mPreloadView = new HashMap<>();
    /**
     * Null until setReadData is called; getReadData does not create a value.
     */
    private UserStoryReadData readData = null;

    private int currentDataIndex = 0;
    private boolean hasLeftInit = false;
    private boolean hasRightInit = false;

    /**
     * Returned as is, so it can be null if setShowPages was given null.
     */
    private HashSet<String> showPages = new HashSet<>();

    private int turnDrection = 0;

    /**
     * Keyed by username; a second addToDataMap call with the same name replaces the earlier item.
     */
    private HashMap<String,StoryUserItem> cacheDataMap = new HashMap<>();

    private boolean isAppFront = true;

    private boolean forceReload = false;

    private ArrayList<String> currentImageList = new ArrayList<>();

    private boolean isCurrntLoading = false;

    /**
     * Created on the first getReportStorySet call, so that getter never returns null.
     */
    private HashSet<String> reportStorySet;

    private boolean isFirstStory = true;

    private HashSet<String> imagePlayList;

    private HashSet<String> videoPlayList;

    public HashSet<String> getShowPages() {
        return showPages;
    }

    public void setShowPages(HashSet<String> showPages) {
        this.showPages = showPages;
    }

    public void setTurnDrection(int turnDrection) {
        this.turnDrection = turnDrection;
    }

    public int getTurnDrection() {
        return turnDrection;
    }

    public void setCurrentDataIndex(int currentDataIndex) {
        this.currentDataIndex = currentDataIndex;
    }

    public int getCurrentDataIndex() {
        return currentDataIndex;
    }

    public void setHasLeftInit(boolean hasLeftInit) {
        this.hasLeftInit = hasLeftInit;
    }

    public boolean isHasLeftInit() {
        return hasLeftInit;
    }

    public void setHasRightInit(boolean hasRightInit) {
        this.hasRightInit = hasRightInit;
    }

    public StoryUserItem getStoryUserItem(String username){
        // Returns null for a username that was never added.
        return cacheDataMap.get(username);
    }

    public void addToDataMap(String username,StoryUserItem storyUserItem){
        // HashMap accepts a null username and stores the item under the null key.
        cacheDataMap.put(username,storyUserItem);
    }


    public UserStoryReadData getReadData() {
        return readData;
    }

    public boolean isAppFront() {
        return isAppFront;
    }

    public void setAppFront(boolean appFront) {
        isAppFront = appFront;
    }

    public void setReadData(UserStoryReadData readData) {
        this.readData = readData;
    }

    public HashSet<String> getReportStorySet()
    {
        if (reportStorySet == null)
        {
            reportStorySet = new HashSet<>();
        }
        return reportStorySet;
    }

    public void setReportStorySet(HashSet<String> reportStorySet)
    {
        this.reportStorySet = reportStorySet;
    }


    public boolean isForceReload() {
        return forceReload;
    }

    public void setForceReload(boolean forceReload) {
        this.forceReload = forceReload;
    }

    public ArrayList<String> getCurrentImageList() {
        if (currentImageList == null){
            // This fresh list is not stored, so anything added to it is lost; call
            // setCurrentImageList to keep a list.
            return new ArrayList<>();
        }
        return currentImageList;
    }

    public void setCurrentImageList(ArrayList<String> currentImageList) {
        this.currentImageList = currentImageList;
    }

    public boolean isCurrntLoading() {
        return isCurrntLoading;
    }

    public void setCurrntLoading(boolean currntLoading) {
        isCurrntLoading = currntLoading;
    }

    public boolean isFirstStory() {
        return isFirstStory;
    }

    public void setFirstStory(boolean firstStory) {
        isFirstStory = firstStory;
    }

    public HashSet<String> getImagePlayList() {
        if (imagePlayList == null){
            imagePlayList = new HashSet<>();
        }
        return imagePlayList;
    }

    public void setImagePlayList(HashSet<String> imagePlayList) {
        this.imagePlayList = imagePlayList;
    }

    public void addImagePlayList(String storyId){
        // Null or empty ids are skipped, and because this is a set, a repeated id is kept only
        // once.
        if (!TextUtils.isEmpty(storyId)){
            getImagePlayList().add(storyId);
        }
    }

    public HashSet<String> getVideoPlayList() {
        if (videoPlayList == null){
            videoPlayList = new HashSet<>();
        }
        return videoPlayList;
    }

    public void setVideoPlayList(HashSet<String> videoPlayList) {
        this.videoPlayList = videoPlayList;
    }

    public void addVideoPlayList(String videoPlayListId) {
        // Applies the same filtering as addImagePlayList, to the video set.
        if (!TextUtils.isEmpty(videoPlayListId)){
            getVideoPlayList().add(videoPlayListId);
        }
    }
}
