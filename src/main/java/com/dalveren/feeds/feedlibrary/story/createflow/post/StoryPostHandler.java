package com.dalveren.feeds.feedlibrary.story.createflow.post;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.dalveren.feeds.feedlibrary.data.api.ApiHost;
import com.dalveren.feeds.feedlibrary.data.entity.BaseUploadEntity;
import com.dalveren.feeds.feedlibrary.story.createflow.post.entity.FeedStoryStateParam;
import com.dalveren.feeds.feedlibrary.util.FeedLog;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Posts a story to the feeds API (api/proxy/story/post) on the calling thread. Each state goes on
 * EventBus as a FeedStoryStateParam: posting, then posted (the kept post is dropped) or failed
 * (it stays for the next retry).
 */
public class StoryPostHandler {
    private static final String TAG = "StoryPostHandler";
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Gson GSON = new Gson();

    /** Sends the kept post of this story again; nothing happens when none is kept. */
    public void retryPost(String storyId) {
        BaseUploadEntity entity = StoryPostStore.get(storyId);
        if (entity == null) {
            FeedLog.log(TAG, "no post kept for story " + storyId);
            return;
        }
        EventBus.getDefault().post(new FeedStoryStateParam(storyId, FeedStoryStateParam.STATE_POSTING));
        boolean posted = post(entity);
        if (posted) {
            StoryPostStore.remove(storyId);
        }
        EventBus.getDefault().post(new FeedStoryStateParam(storyId,
                posted ? FeedStoryStateParam.STATE_POSTED : FeedStoryStateParam.STATE_FAILED));
    }

    /** True when the server took the post (HTTP success and error 0). */
    private static boolean post(BaseUploadEntity entity) {
        Request request = new Request.Builder().url(ApiHost.getBaseUrl() + "api/proxy/story/post")
                .post(RequestBody.create(GSON.toJson(entity), JSON)).build();
        try (Response response = CLIENT.newCall(request).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                return false;
            }
            JsonObject answer = GSON.fromJson(body.string(), JsonObject.class);
            return answer != null && answer.has("error") && answer.get("error").getAsInt() == 0;
        } catch (IOException | RuntimeException e) {
            FeedLog.error(e, "story post failed");
            return false;
        }
    }
}
