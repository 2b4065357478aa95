/*
 * Holds edit state for a photo story on top of BaseStoryEditEntity: a file path, a list of images
 * and the FeedStoryUploadImageEntity request body to send. The file path reads as "" when unset,
 * and the upload body returns null until setFeedStoryUploadImageEntity is called.
 */
package com.dalveren.feeds.feedlibrary.story.createflow.post.entity;

import com.dalveren.feeds.feedlibrary.data.entity.ImageEntity;

import java.util.ArrayList;

public class StoryPhotoEditEntity extends BaseStoryEditEntity {

    private String file;
    private ArrayList<ImageEntity> imageList;
    private FeedStoryUploadImageEntity feedStoryUploadImageEntity;

    public String getFile() {
        return file == null ? "" : file;
    }

    public void setFile(String file) {
        this.file = file;
    }

    public ArrayList<ImageEntity> getImageList() {
        // A null list reads as a new empty list that is not stored, so add images through
        // setImageList.
        return imageList == null ? new ArrayList<>() : imageList;
    }

    public void setImageList(ArrayList<ImageEntity> imageList) {
        this.imageList = imageList;
    }

    public FeedStoryUploadImageEntity getFeedStoryUploadImageEntity() {
        return feedStoryUploadImageEntity;
    }

    public void setFeedStoryUploadImageEntity(FeedStoryUploadImageEntity feedStoryUploadImageEntity) {
        this.feedStoryUploadImageEntity = feedStoryUploadImageEntity;
    }

}
