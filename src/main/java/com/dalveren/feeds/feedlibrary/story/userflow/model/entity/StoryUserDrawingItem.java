package com.dalveren.feeds.feedlibrary.story.userflow.model.entity;

import com.dalveren.feeds.feedlibrary.editor.base.BaseItemInfo;

/** A drawing the author made on the story: drawn into the picture, counted among its stickers. */
public class StoryUserDrawingItem extends BaseItemInfo {
}
