package com.dalveren.feeds.feedlibrary.story.userflow.fetch;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.dalveren.feeds.feedlibrary.data.api.ApiHost;
import com.dalveren.feeds.feedlibrary.story.userflow.StoryReadHelper;
import com.dalveren.feeds.feedlibrary.story.userflow.model.StoryBasicModel;
import com.dalveren.feeds.feedlibrary.story.userflow.model.StoryUserItem;
import com.dalveren.feeds.feedlibrary.story.userflow.model.rn.StoryCollectionModel;
import com.dalveren.feeds.feedlibrary.story.userflow.model.rn.StoryUserModel;
import com.dalveren.feeds.feedlibrary.util.FeedLog;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Loads the stories of a user or of a collection from the feeds API ahead of the viewer, on the
 * calling thread, and keeps them for the viewer by user id or collection id. A user's newest story
 * goes to the read store, so the React page can tell unread stories.
 */
public class StoryFetchManager {
    private static final String TAG = "StoryFetchManager";
    private static final Gson GSON = new Gson();
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Map<String, StoryUserItem> FETCHED = new ConcurrentHashMap<>();

    /** The stories kept for this user id or collection id, null when none were fetched. */
    public static StoryUserItem getFetched(String key) {
        return FETCHED.get(key);
    }

    /** Forgets every fetched user and collection. */
    public static void clearFetched() {
        FETCHED.clear();
    }

    public StoryUserItem fetchUserStory(StoryUserModel userModel, String sessionId) {
        if (userModel == null) {
            return null;
        }
        StoryUserItem item = get("api/proxy/story/user?user_id=" + userModel.getUserId(), sessionId);
        if (item != null) {
            FETCHED.put(String.valueOf(userModel.getUserId()), item);
            long latest = 0;
            if (item.getStoryList() != null) {
                for (StoryBasicModel story : item.getStoryList()) {
                    try {
                        latest = Math.max(latest, Long.parseLong(story.getStory_id()));
                    } catch (NumberFormatException e) {
                        // ids that are not numbers do not count
                    }
                }
            }
            StoryReadHelper.saveReadStory(userModel.getUserId(), latest, 0);
        }
        return item;
    }

    public StoryUserItem fetchCollectionStory(StoryCollectionModel collectionModel, String sessionId) {
        if (collectionModel == null || collectionModel.getCollectionId() == null) {
            return null;
        }
        StoryUserItem item = get("api/proxy/story/collection?collection_id=" + collectionModel.getCollectionId(), sessionId);
        if (item != null) {
            FETCHED.put(collectionModel.getCollectionId(), item);
        }
        return item;
    }

    /** The "data" of the API's answer, null on any failure. */
    private static StoryUserItem get(String path, String sessionId) {
        Request request = new Request.Builder().url(ApiHost.getBaseUrl() + path).build();
        try (Response response = CLIENT.newCall(request).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                FeedLog.error("story fetch " + path + " failed: " + response.code());
                return null;
            }
            JsonObject json = GSON.fromJson(body.string(), JsonObject.class);
            if (json == null || !json.has("data") || json.get("data").isJsonNull()) {
                return null;
            }
            return GSON.fromJson(json.get("data"), StoryUserItem.class);
        } catch (IOException | RuntimeException e) {
            FeedLog.error(e, "story fetch " + path + " (session " + sessionId + ")");
            return null;
        }
    }
}
