/* Stand-in for ExoPlayer 2.11 (com.google.android.exoplayer2, not served on Maven Central): called members only. */
package com.google.android.exoplayer2.ui;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;

import androidx.core.app.NotificationCompat;

import com.google.android.exoplayer2.offline.Download;

import java.util.List;

public final class DownloadNotificationHelper {
    private final Context context;
    private final String channelId;

    public DownloadNotificationHelper(Context context, String channelId) {
        this.context = context.getApplicationContext();
        this.channelId = channelId;
    }

    public Notification buildProgressNotification(int smallIcon, PendingIntent contentIntent, String message,
            List<Download> downloads) {
        int done = 0;
        for (Download download : downloads) {
            if (download.state == Download.STATE_COMPLETED) {
                done++;
            }
        }
        return new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(smallIcon != 0 ? smallIcon : android.R.drawable.stat_sys_download)
                .setContentIntent(contentIntent)
                .setContentText(message)
                .setProgress(downloads.size(), done, false)
                .setOngoing(true)
                .build();
    }
}
