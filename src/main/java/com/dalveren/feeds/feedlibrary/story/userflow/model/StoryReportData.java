package com.dalveren.feeds.feedlibrary.story.userflow.model;

/** What the story viewer's tracking events carry: whose story, where in the pager, which story and the entry point. */
public class StoryReportData {
    private int userId;
    private int location;
    private StoryBasicModel storyBasicModel;
    private String entryPoint;

    public StoryReportData() {
    }

    public StoryReportData(int userId, int location, StoryBasicModel storyBasicModel, String entryPoint) {
        this.userId = userId;
        this.location = location;
        this.storyBasicModel = storyBasicModel;
        this.entryPoint = entryPoint;
    }

    public int getUserId() {
        return userId;
    }

    public int getLocation() {
        return location;
    }

    public StoryBasicModel getStoryBasicModel() {
        return storyBasicModel;
    }

    public String getEntryPoint() {
        return entryPoint;
    }
}
