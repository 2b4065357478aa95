package com.dalveren.sz.mmsplayer.player.exoplayer.config;

import android.content.Context;

import com.dalveren.sz.mmsplayer.MmsPlayerSdk;
import com.google.android.exoplayer2.upstream.cache.NoOpCacheEvictor;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/** The player's shared HTTP client, user agent and video cache (cacheDir/mms_video_cache), made on first use. */
public final class ExoPlayerConfig {
    public static final class CacheHolder {
        public SimpleCache cache;
    }

    public static final CacheHolder cacheHolder = new CacheHolder();
    private static volatile ExoPlayerConfig instance;

    private final OkHttpClient okHttpClient = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS).readTimeout(15, TimeUnit.SECONDS).build();

    private ExoPlayerConfig() {
        Context context = MmsPlayerSdk.getContext();
        if (context != null) {
            cacheHolder.cache = new SimpleCache(new File(context.getCacheDir(), "mms_video_cache"), new NoOpCacheEvictor());
        }
    }

    public static ExoPlayerConfig getInstance() {
        if (instance == null) {
            synchronized (ExoPlayerConfig.class) {
                if (instance == null) instance = new ExoPlayerConfig();
            }
        }
        return instance;
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    public String getUserAgent() {
        return "MmsPlayer (Linux;Android " + android.os.Build.VERSION.RELEASE + ") ExoPlayerLib/2.11";
    }
}
