package com.dalveren.feeds.feedlibrary.activity;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.dalveren.feeds.feedlibrary.data.api.ApiHost;
import com.dalveren.feeds.feedlibrary.data.entity.SearchUserEntity;
import com.dalveren.feeds.feedlibrary.util.FeedLog;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Runs a user search on the feeds API (api/proxy/search/user) in the background and hands the
 * answer to the screen on the main thread; a failed search shows as an empty result.
 */
public class SearchPresenter {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Gson GSON = new Gson();

    private final Handler main = new Handler(Looper.getMainLooper());
    private volatile SearchView view;
    private final AtomicInteger generation = new AtomicInteger();

    public SearchPresenter(SearchView view) {
        this.view = view;
    }

    public void detach() {
        view = null;
    }

    /** Searches users by keyword; type picks what is searched, offset and limit the page. */
    public void search(final String keyword, final int type, final int offset, final int limit) {
        HttpUrl url = HttpUrl.get(ApiHost.getBaseUrl() + "api/proxy/search/user").newBuilder()
                .addQueryParameter("keyword", keyword)
                .addQueryParameter("type", String.valueOf(type))
                .addQueryParameter("offset", String.valueOf(offset))
                .addQueryParameter("limit", String.valueOf(limit))
                .build();
        final int seq = generation.incrementAndGet();
        new Thread(() -> {
            final SearchUserEntity result = fetch(url);
            main.post(() -> {
                SearchView current = view;
                if (current != null && seq == generation.get()) {
                    current.showResult(result);
                }
            });
        }, "feeds-search").start();
    }

    private static SearchUserEntity fetch(HttpUrl url) {
        try (Response response = CLIENT.newCall(new Request.Builder().url(url).build()).execute()) {
            ResponseBody body = response.body();
            if (response.isSuccessful() && body != null) {
                JsonObject json = GSON.fromJson(body.string(), JsonObject.class);
                if (json != null && json.has("data") && json.get("data").isJsonObject()) {
                    return GSON.fromJson(json.get("data"), SearchUserEntity.class);
                }
            }
            FeedLog.error("user search failed: " + response.code());
        } catch (IOException | RuntimeException e) {
            FeedLog.error(e, "user search failed");
        }
        return new SearchUserEntity();
    }

    public interface SearchView {
        void showResult(Object obj);
    }
}
