package com.dalveren.feeds.feedlibrary.story.createflow.post;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.dalveren.feeds.feedlibrary.FeedLibraryManager;
import com.dalveren.feeds.feedlibrary.data.entity.BaseUploadEntity;
import com.dalveren.feeds.feedlibrary.story.createflow.post.entity.FeedStoryUploadImageEntity;
import com.dalveren.feeds.feedlibrary.story.createflow.post.entity.FeedStoryUploadVideoEntity;

/**
 * Stories whose post has not reached the server yet, by story id, so a post can be retried: kept
 * in the "feeds_story_posts" preferences as {"kind": "image"|"video", "body": ...}.
 */
public final class StoryPostStore {
    private static final Gson GSON = new Gson();

    private StoryPostStore() {
    }

    public static void save(String storyId, BaseUploadEntity entity) {
        JsonObject saved = new JsonObject();
        saved.addProperty("kind", entity instanceof FeedStoryUploadVideoEntity ? "video" : "image");
        saved.add("body", GSON.toJsonTree(entity));
        prefs().edit().putString(storyId, saved.toString()).apply();
    }

    /** The post kept for this story, null when there is none. */
    public static BaseUploadEntity get(String storyId) {
        String text = storyId == null ? null : prefs().getString(storyId, null);
        if (text == null) {
            return null;
        }
        JsonObject saved = GSON.fromJson(text, JsonObject.class);
        Class<? extends BaseUploadEntity> type = "video".equals(saved.get("kind").getAsString())
                ? FeedStoryUploadVideoEntity.class : FeedStoryUploadImageEntity.class;
        return GSON.fromJson(saved.get("body"), type);
    }

    public static void remove(String storyId) {
        prefs().edit().remove(storyId).apply();
    }

    private static SharedPreferences prefs() {
        return FeedLibraryManager.getInstance().getContext().getSharedPreferences("feeds_story_posts", Context.MODE_PRIVATE);
    }
}
