/*
 * Holds one story as a serializable bean: its ids and type, the content payload, local media
 * paths, and flags for highlight, report, ban and the two stop states. Every member is a plain
 * field accessor except isPosting and isPostingSuc, which both read postingState.
 */
package com.dalveren.feeds.feedlibrary.story.userflow.model;

import java.io.Serializable;

public class StoryBasicModel implements Serializable {
    private String story_id;
    private int story_uid;
    private int type;

    /**
     * May be null until setContent is called; getContent does not create a value.
     */
    private StoryUserContent content;

    private boolean isLocalStory = false;
    private String mediaStorePath;
    private String waterMediaStorePath;



    private boolean isHighlight = false;
    private boolean isGustureStop = false;

    /**
     * Starts at 3, so a newly built story reads as posted successfully until setPostingState
     * changes it. isPosting is true only at 1, and any value other than 1 or 3 makes both checks
     * false.
     */
    private int postingState = 3;

    /**
     * Unlike is_banned, this field has no explicit initializer and relies on Java's default of
     * false.
     */
    private boolean is_reported;

    private boolean is_banned = false;

    private boolean isMediaStop = false;

    /**
     * Only stored here; nothing in this class links it to isHighlight.
     */
    private int highlightNumber = 0;

    public int getStory_uid() {
        return this.story_uid;
    }

    public void setStory_uid(int story_uid) {
        this.story_uid = story_uid;
    }

    public boolean isLocalStory() {
        return isLocalStory;
    }

    public void setLocalStory(boolean localStory) {
        isLocalStory = localStory;
    }

    public String getMediaStorePath() {
        return mediaStorePath;
    }

    public void setMediaStorePath(String mediaStorePath) {
        this.mediaStorePath = mediaStorePath;
    }

    public String getWaterMediaStorePath() {
        return waterMediaStorePath;
    }

    public void setWaterMediaStorePath(String waterMediaStorePath) {
        this.waterMediaStorePath = waterMediaStorePath;
    }

    public boolean isIs_banned() {
        return is_banned;
    }

    public void setIs_banned(boolean is_banned) {
        this.is_banned = is_banned;
    }

    public boolean isGustureStop() {
        return isGustureStop;
    }

    public void setGustureStop(boolean gustureStop) {
        isGustureStop = gustureStop;
    }

    public boolean isMediaStop() {
        return isMediaStop;
    }

    public void setMediaStop(boolean mediaStop) {
        isMediaStop = mediaStop;
    }

    public String getStory_id() {
        return story_id;
    }

    public void setStory_id(String story_id) {
        this.story_id = story_id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public StoryUserContent getContent() {
        return content;
    }

    public void setContent(StoryUserContent content) {
        this.content = content;
    }

    public void setPostingState(int postingState) {
        this.postingState = postingState;
    }

    public int getPostingState() {
        return postingState;
    }

    /**
     * True only when postingState is exactly 1.
     */
    public boolean isPosting(){
        return postingState == 1;
    }

    /**
     * True only at 3, the default; for example, a story whose state was never set returns true.
     */
    public boolean isPostingSuc(){
        return postingState == 3;
    }

    public int getHighlightNumber() {
        return highlightNumber;
    }

    public void setHighlightNumber(int highlightNumber) {
        this.highlightNumber = highlightNumber;
    }

    public boolean isHighlight() {
        return isHighlight;
    }

    public void setHighlight(boolean highlight) {
        isHighlight = highlight;
    }


    public boolean isIs_reported() {
        return is_reported;
    }

    public void setIs_reported(boolean is_reported) {
        this.is_reported = is_reported;
    }
}
