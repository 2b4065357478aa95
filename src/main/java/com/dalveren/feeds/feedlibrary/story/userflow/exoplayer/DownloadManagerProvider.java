package com.dalveren.feeds.feedlibrary.story.userflow.exoplayer;

import android.content.Context;
import android.net.Uri;

import com.google.android.exoplayer2.offline.DownloadManager;
import com.google.android.exoplayer2.offline.DownloadRequest;
import com.google.android.exoplayer2.offline.DownloadService;
import com.google.android.exoplayer2.upstream.cache.CacheDataSourceFactory;

import java.io.File;

/**
 * The story videos' cache folder (cacheDir/story_video), the one download manager that fills it
 * and the source factory that plays from it.
 */
public final class DownloadManagerProvider {
    private static final DownloadManagerProvider INSTANCE = new DownloadManagerProvider();
    private DownloadManager downloadManager;
    private CacheDataSourceFactory cacheDataSourceFactory;

    private DownloadManagerProvider() {
    }

    public static DownloadManagerProvider getInstance() {
        return INSTANCE;
    }

    private static File cacheDir(Context context) {
        return new File(context.getApplicationContext().getCacheDir(), "story_video");
    }

    public synchronized DownloadManager createDownloadManager(Context context) {
        if (downloadManager == null) {
            downloadManager = new DownloadManager(context.getApplicationContext(), cacheDir(context));
        }
        return downloadManager;
    }

    public synchronized CacheDataSourceFactory getCacheDataSourceFactory(Context context) {
        if (cacheDataSourceFactory == null) {
            cacheDataSourceFactory = new CacheDataSourceFactory(cacheDir(context));
        }
        return cacheDataSourceFactory;
    }

    /** Whether the video of this URL is in the cache folder already. */
    public boolean isCached(Context context, String url) {
        return CacheDataSourceFactory.cacheFile(cacheDir(context), url).isFile();
    }

    /** Downloads a story video through VideoDownloadService; the URL is the request's id. */
    public void download(Context context, String url) {
        DownloadService.sendAddDownload(context, VideoDownloadService.class, new DownloadRequest(url, Uri.parse(url)), false);
    }
}
