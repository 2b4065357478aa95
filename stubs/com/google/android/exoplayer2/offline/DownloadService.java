/*
 * Stand-in for ExoPlayer 2.11's DownloadService (not served on Maven Central): a started service
 * that hands ACTION_ADD_DOWNLOAD requests to its DownloadManager and reports each change to
 * onDownloadChanged.
 */
package com.google.android.exoplayer2.offline;

import android.app.Notification;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;

import com.google.android.exoplayer2.scheduler.Scheduler;

import java.util.List;

public abstract class DownloadService extends Service {
    public static final String ACTION_ADD_DOWNLOAD = "com.google.android.exoplayer.downloadService.action.ADD_DOWNLOAD";
    public static final String KEY_DOWNLOAD_ID = "download_id";
    public static final String KEY_CONTENT_URI = "content_uri";

    private DownloadManager downloadManager;
    private final DownloadManager.Listener listener = new DownloadManager.Listener() {
        @Override
        public void onDownloadChanged(DownloadManager manager, Download download) {
            DownloadService.this.onDownloadChanged(download);
        }
    };

    protected DownloadService(int foregroundNotificationId, long foregroundNotificationUpdateInterval, String channelId,
            int channelNameResourceId, int channelDescriptionResourceId) {
    }

    public static void sendAddDownload(Context context, Class<? extends DownloadService> clazz, DownloadRequest request,
            boolean foreground) {
        Intent intent = new Intent(context, clazz).setAction(ACTION_ADD_DOWNLOAD)
                .putExtra(KEY_DOWNLOAD_ID, request.id)
                .putExtra(KEY_CONTENT_URI, request.uri.toString());
        context.startService(intent);
    }

    @Override
    public void onCreate() {
        downloadManager = getDownloadManager();
        downloadManager.addListener(listener);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && ACTION_ADD_DOWNLOAD.equals(intent.getAction())) {
            String id = intent.getStringExtra(KEY_DOWNLOAD_ID);
            String uri = intent.getStringExtra(KEY_CONTENT_URI);
            if (id != null && uri != null) {
                downloadManager.addDownload(new DownloadRequest(id, Uri.parse(uri)));
            }
        }
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        if (downloadManager != null) {
            downloadManager.removeListener(listener);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    protected abstract DownloadManager getDownloadManager();

    protected abstract Scheduler getScheduler();

    protected abstract Notification getForegroundNotification(List<Download> downloads);

    protected void onDownloadChanged(Download download) {
    }
}
