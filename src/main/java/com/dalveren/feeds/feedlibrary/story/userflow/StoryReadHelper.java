package com.dalveren.feeds.feedlibrary.story.userflow;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.view.View;

import com.google.gson.Gson;
import com.dalveren.feeds.feedlibrary.FeedLibraryManager;
import com.dalveren.feeds.feedlibrary.story.userflow.model.StoryBasicModel;
import com.dalveren.feeds.feedlibrary.story.userflow.model.UserStoryReadData;
import com.dalveren.feeds.feedlibrary.story.userflow.model.rn.StoryEnterModel;

import java.util.List;

/**
 * Which stories of each user were read: per user the newest story known and the last one read,
 * kept as UserStoryReadData in the "feeds_story_read" preferences.
 */
public final class StoryReadHelper {
    private static final String PREFS = "feeds_story_read";
    private static final String KEY = "read_data";
    private static final Gson GSON = new Gson();

    private StoryReadHelper() {
    }

    /** Whether the user is the one signed in. */
    public static boolean isSelf(int userId) {
        com.dalveren.sdk.ShopeeSdk sdk = com.dalveren.sdk.ShopeeSdk.getInstance();
        com.dalveren.sdk.modules.app.userinfo.UserInfo user = sdk == null ? null : sdk.userInfoModule.getUserInfo();
        return user != null && user.userId == userId;
    }

    /** The read status of this user, null when none was kept. */
    public static synchronized UserStoryReadData.ReadStoryModel getReadStoryModel(int userId) {
        for (UserStoryReadData.ReadStoryModel model : load().getReadData()) {
            if (model.getUserId() == userId) {
                return model;
            }
        }
        return null;
    }

    /** Keeps the newest story of a user (when fetched) and, when readStoryId is above 0, the last one read. */
    public static synchronized void saveReadStory(int userId, long latestStoryId, long readStoryId) {
        UserStoryReadData data = load();
        UserStoryReadData.ReadStoryModel found = null;
        for (UserStoryReadData.ReadStoryModel model : data.getReadData()) {
            if (model.getUserId() == userId) {
                found = model;
            }
        }
        if (found == null) {
            found = new UserStoryReadData.ReadStoryModel();
            found.setUserId(userId);
            data.getReadData().add(found);
        }
        if (latestStoryId > 0) {
            found.setLatestStoryId(latestStoryId);
        }
        if (readStoryId > 0) {
            found.setReadStoryId(readStoryId);
        }
        prefs().edit().putString(KEY, GSON.toJson(data)).apply();
    }

    /** The page the viewer opens at: the entered user (type 0) or collection (storyId), else 0. */
    public static int getStartIndex(StoryEnterModel enterModel) {
        if (enterModel.getType() == 0) {
            for (int i = 0; i < enterModel.getUserModels().size(); i++) {
                if (enterModel.getUserModels().get(i).getUserId() == enterModel.getUserId()) {
                    return i;
                }
            }
        } else {
            for (int i = 0; i < enterModel.getCollectionList().size(); i++) {
                if (String.valueOf(enterModel.getCollectionList().get(i).getCollectionId()).equals(enterModel.getStoryId())) {
                    return i;
                }
            }
        }
        return 0;
    }

    /** The background alpha at this swipe progress (0..1) under the mask alpha. */
    public static int getAlpha(int maskAlpha, float progress) {
        return maskAlpha - (int) (maskAlpha * progress);
    }

    /** Whether story sound is off: the viewer's "muted" switch in the read preferences. */
    public static boolean isMuted(StoryBasicModel storyBasicModel) {
        return prefs().getBoolean("muted", false);
    }

    /** True when the screen point (raw coordinates) falls on one of the views. */
    public static boolean isPointInViews(float rawX, float rawY, List<View> views) {
        if (views == null) {
            return false;
        }
        int[] location = new int[2];
        for (View view : views) {
            if (view == null || view.getVisibility() != View.VISIBLE) {
                continue;
            }
            view.getLocationOnScreen(location);
            Rect rect = new Rect(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());
            if (rect.contains((int) rawX, (int) rawY)) {
                return true;
            }
        }
        return false;
    }

    private static UserStoryReadData load() {
        UserStoryReadData data = GSON.fromJson(prefs().getString(KEY, null), UserStoryReadData.class);
        return data == null ? new UserStoryReadData() : data;
    }

    private static SharedPreferences prefs() {
        return FeedLibraryManager.getInstance().getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
