package com.dalveren.live.livestreaming;

import com.dalveren.live.livestreaming.data.entity.LiveStreamingAnchorConfigEntity;
import com.dalveren.live.livestreaming.network.executor.Executor;
import com.dalveren.live.livestreaming.network.service.LiveStreamingService;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/** The live SDK's state in the app: the host's settings of the last session, and the live server's client. */
public final class LiveStreamingManager {
    private static final LiveStreamingManager INSTANCE = new LiveStreamingManager();

    private volatile LiveStreamingAnchorConfigEntity config = new LiveStreamingAnchorConfigEntity();
    private final Executor executor = new Executor();

    private LiveStreamingManager() {
    }

    public static LiveStreamingManager getInstance() {
        return INSTANCE;
    }

    public LiveStreamingAnchorConfigEntity getConfig() {
        return config;
    }

    public void setConfig(LiveStreamingAnchorConfigEntity config) {
        this.config = config == null ? new LiveStreamingAnchorConfigEntity() : config;
    }

    public Executor getExecutor() {
        return executor;
    }

    /** The live server: the setting app.server.url, else the app's server. */
    public LiveStreamingService getService() {
        String base = System.getProperty("app.server.url", "https://shop.example");
        return new Retrofit.Builder().baseUrl(base.endsWith("/") ? base : base + "/")
                .addConverterFactory(GsonConverterFactory.create()).build().create(LiveStreamingService.class);
    }
}
