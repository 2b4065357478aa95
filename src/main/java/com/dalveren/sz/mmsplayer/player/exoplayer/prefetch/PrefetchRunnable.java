/*
 * Runs one cache prefetch for a chosen UrlResult. It builds the cache key from the URL's vid,
 * format, update time and URL, and skips the download when any bytes are already cached under that
 * key. Otherwise it fills the shared ExoPlayer cache through a LoadTaskDataSource. That source is
 * set up with the app's OkHttp client and user agent, a bandwidth transfer listener, and a
 * PrefetchDataSourceSetup that supplies scene, biz and protocol. Failures are logged and
 * swallowed, so the worker thread does not receive the exception.
 */
package com.dalveren.sz.mmsplayer.player.exoplayer.prefetch;

import android.net.Uri;
import android.os.Looper;
import android.util.Log;

import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.dalveren.monitor.trace.TraceMonitor;
import com.dalveren.sz.endpoint.Endpoint;
import com.dalveren.sz.loadtask.bandwidth.BandwidthMeterManager;
import com.dalveren.sz.loadtask.bandwidth.BandwidthTransferListener;
import com.dalveren.sz.loadtask.datasource.LoadTaskDataSource;
import com.dalveren.sz.mmsplayer.urlgenerate.UrlResult;
import com.dalveren.sz.mmsplayercommon.util.PlayerLog;

import java.io.IOException;
import java.util.Objects;

import okhttp3.OkHttpClient;

public final class PrefetchRunnable implements Runnable {
    public final UrlResult urlResult;
    public final long expectedSize;
    public final long duration;
    public final int sceneId;
    public final int bizId;

    public PrefetchRunnable(
            UrlResult urlResult,
            long expectedSize, long duration, int sceneId, int bizId
    ) {
        this.urlResult = urlResult;
        this.expectedSize = expectedSize;
        this.duration = duration;
        this.sceneId = sceneId;
        this.bizId = bizId;
    }

    @Override
    public void run() {
        // Trace begin and both end calls are gated on this one value, so they stay paired across
        // the early return and the normal exit.
        boolean isMainThread = Looper.getMainLooper() == Looper.myLooper();
        // method tracing is only recorded when running on the main thread
        if (isMainThread) {
            TraceMonitor.begin("run", "com/dalveren/sz/mmsplayer/player/exoplayer/prefetch/VideoCacheUtils$1", "runnable");
        }
        try {
            String cacheKey = com.dalveren.sz.loadtask.cache.LoadTaskCache.buildCacheKey(urlResult.vid, urlResult.format, urlResult.updateTime, urlResult.url);
            long cachedSize = com.dalveren.sz.loadtask.cache.LoadTaskCache.getCachedSize(cacheKey);
            // Any positive cached size skips the prefetch, even a partial one smaller than
            // expectedSize.
            if (cachedSize > 0) {
                PlayerLog.logInfo("VideoCacheUtils", "prefetchVideoWithExo do not execute:cachedSize=" + cachedSize + "B,expectedSize=" + expectedSize + "B,duration=" + duration + "ms,urlResult=" + urlResult);
                // The early return bypasses the end call at the bottom, so the trace is closed
                // here.
                if (isMainThread) {
                    TraceMonitor.end("run", "com/dalveren/sz/mmsplayer/player/exoplayer/prefetch/VideoCacheUtils$1", "runnable");
                }
                return;
            }
            // Requests bytes from position 0 with length expectedSize, stored under the same cache
            // key that was just checked.
            DataSpec dataSpec = new DataSpec(Uri.parse(urlResult.url), 0L, expectedSize, cacheKey);
            OkHttpClient client = com.dalveren.sz.mmsplayer.player.exoplayer.config.ExoPlayerConfig.getInstance().getOkHttpClient();
            final HttpDataSource.RequestProperties httpDataSourceFactory = new HttpDataSource.RequestProperties();
            String userAgent = com.dalveren.sz.mmsplayer.player.exoplayer.config.ExoPlayerConfig.getInstance().getUserAgent();

            PrefetchDataSourceSetup defaultFactory = new PrefetchDataSourceSetup(this);

            BandwidthTransferListener bandwidthMeter = new BandwidthTransferListener(BandwidthMeterManager.getInstance(Endpoint.context));
            LoadTaskDataSource upstreamDataSource = new LoadTaskDataSource(client, userAgent, httpDataSourceFactory);
            // The transfer listener and the scene, biz and protocol settings are applied before
            // the listener is attached and before prefetch reads from the source.
            upstreamDataSource.eventDispatcher.transferListener = bandwidthMeter;
            defaultFactory.onConfigure(upstreamDataSource);
            upstreamDataSource.listener = defaultFactory;
            // Throws NullPointerException when no config instance is returned; the catch below
            // logs that like any other failure.
            Objects.requireNonNull(com.dalveren.sz.mmsplayer.player.exoplayer.config.ExoPlayerConfig.getInstance());
            com.dalveren.sz.loadtask.cache.LoadTaskCache.prefetch(dataSpec, com.dalveren.sz.mmsplayer.player.exoplayer.config.ExoPlayerConfig.cacheHolder.cache, upstreamDataSource);
            PlayerLog.logInfo("VideoCacheUtils",
                    "prefetchVideoWithExo cacheSize=" + expectedSize + " B, urlResult=" + urlResult);
        } catch (Throwable e) {
            // IOExceptions are logged as warnings with their stack trace and anything else as an
            // exception; errors raised while logging are swallowed, so the trace end below still
            // runs.
            try {
                if (e instanceof IOException) {
                    PlayerLog.logWarning(Log.getStackTraceString(e));
                } else {
                    PlayerLog.logException(e, "prefetchVideoWithExo");
                }
            } catch (Throwable ignored) {

            }

        }
        if (isMainThread) {
            TraceMonitor.end("run", "com/dalveren/sz/mmsplayer/player/exoplayer/prefetch/VideoCacheUtils$1", "runnable");
        }
    }
}
