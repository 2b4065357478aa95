package com.dalveren.bke.lib.net.download;

/** Hears each state change and progress step of a download (DownLoadManager.STATE_*). */
public interface DownloadObserver {
    void onDownloadStateProgressed(DownloadInfo info);
}
