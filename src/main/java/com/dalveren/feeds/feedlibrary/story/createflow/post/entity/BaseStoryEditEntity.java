package com.dalveren.feeds.feedlibrary.story.createflow.post.entity;

import java.io.Serializable;

/** The edit step's state of a story; StoryPhotoEditEntity is the photo kind. */
public class BaseStoryEditEntity implements Serializable {
}
