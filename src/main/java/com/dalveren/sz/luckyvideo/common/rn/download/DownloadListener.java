package com.dalveren.sz.luckyvideo.common.rn.download;

/** The outcome of a DownloadTask: the local file's path, or an error code. */
public interface DownloadListener {
    void onSuccess(String localPath);

    void onFailed(int error);
}
