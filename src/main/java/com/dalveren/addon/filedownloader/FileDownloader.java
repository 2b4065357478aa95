package com.dalveren.addon.filedownloader;

import android.app.Activity;

import com.dalveren.addon.common.BridgeResultPayload;
import com.dalveren.addon.common.CommonResult;
import com.dalveren.addon.filedownloader.proto.DownloadRequest;

/**
 * Downloads a file that a page asks for into the device's storage.
 */
public interface FileDownloader {
    interface DownloadCallback {
        void onComplete(CommonResult<BridgeResultPayload> result);
    }

    void download(Activity activity, DownloadRequest request, DownloadCallback callback);
}
