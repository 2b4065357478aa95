/*
 * Carries the parameters of a save request: a type taken from the three TYPE_SAVE constants, a
 * story count, a current index, and one video description or a list of them. Both description
 * getters create their value on first access and keep it. They never return null, even after a
 * setter has stored null.
 */
package com.dalveren.feeds.feedlibrary.story.userflow.model;

import java.io.Serializable;
import java.util.ArrayList;

public class StorySaveBasicModel implements Serializable {
    public static final int TYPE_SAVE_VIDEO = 1;
    public static final int TYPE_SAVE_STORY = 2;
    public static final int TYPE_SAVE_VIDEO_MIDDLE_WATERMARK = 3;



    /**
     * Defaults to TYPE_SAVE_VIDEO; setType accepts any int without checking it against the
     * constants.
     */
    private int type = StorySaveBasicModel.TYPE_SAVE_VIDEO;
    private int storyNumber = 0;

    /**
     * A plain counter; nothing here bounds it by storyNumber or by the list size.
     */
    private int currentIndex = 0;

    private StoryVideoDescribeModel describeModel;


    private ArrayList<StoryVideoDescribeModel> describeModelList;

    public int getStoryNumber() {
        return storyNumber;
    }

    public void setStoryNumber(int storyNumber) {
        this.storyNumber = storyNumber;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public StoryVideoDescribeModel getDescribeModel() {
        if (describeModel == null){
            describeModel = new StoryVideoDescribeModel();
        }
        return describeModel;
    }

    public void setDescribeModel(StoryVideoDescribeModel describeModel) {
        this.describeModel = describeModel;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
    }

    public ArrayList<StoryVideoDescribeModel> getDescribeModelList() {
        if (describeModelList == null){
            describeModelList = new ArrayList<>();
        }
        return describeModelList;
    }

    public void setDescribeModelList(ArrayList<StoryVideoDescribeModel> describeModelList) {
        this.describeModelList = describeModelList;
    }
}
