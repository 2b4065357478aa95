package com.dalveren.feeds.feedlibrary.story.userflow.exoplayer;

import com.dalveren.feeds.feedlibrary.FeedLibraryManager;
import com.google.android.exoplayer2.SimpleExoPlayer;

import java.util.LinkedHashMap;
import java.util.Map;

/** The story viewer's players, one play model per session; reset releases them all. */
public final class PlayModelFactory {
    private static final PlayModelFactory INSTANCE = new PlayModelFactory();
    private final Map<String, StoryPlayModel> models = new LinkedHashMap<>();

    private PlayModelFactory() {
    }

    public static PlayModelFactory getInstance() {
        return INSTANCE;
    }

    public synchronized StoryPlayModel obtainPlayModel(String sessionId) {
        StoryPlayModel model = models.get(sessionId);
        if (model == null) {
            SimpleExoPlayer player = new SimpleExoPlayer.Builder(FeedLibraryManager.getInstance().getContext()).build();
            model = new StoryPlayModel(player, sessionId);
            models.put(sessionId, model);
        }
        return model;
    }

    public synchronized void reset() {
        for (StoryPlayModel model : models.values()) {
            model.getPlayer().release();
        }
        models.clear();
    }
}
