/*
 * Permission result listener that finishes a pending download once storage access is decided. It
 * carries the downloader, activity, request and callback, so a grant can start the download with
 * the original arguments, while a denial reports an error to the same callback.
 */
package com.dalveren.addon.filedownloader.impl;

import android.app.Activity;

import com.dalveren.addon.common.CommonResult;
import com.dalveren.addon.filedownloader.FileDownloader;
import com.dalveren.addon.filedownloader.proto.DownloadRequest;
import com.dalveren.addon.permissions.PermissionService;
import com.dalveren.addon.permissions.proto.PermissionResult;
import com.dalveren.addon.permissions.proto.PermissionStatus;

import java.util.List;

public final class StoragePermissionCallback implements PermissionService.ResultCallback {
  public final FileDownloaderImpl downloader;
  public final Activity activity;
  public final DownloadRequest request;
  public final FileDownloader.DownloadCallback callback;

  public StoragePermissionCallback(
      FileDownloaderImpl downloader,
      Activity activity,
      DownloadRequest request,
      FileDownloader.DownloadCallback callback) {
    this.downloader = downloader;
    this.activity = activity;
    this.request = request;
    this.callback = callback;
  }

  /**
   * The status-only result is ignored, so the download can only proceed through the list-based
   * overload.
   */
  @Override
  public void onResult(PermissionStatus e) {
    // Do nothing
  }

  @Override
  public void onResult(List<Boolean> result, List<Integer> nonNotAskAgain, PermissionResult request) {
    // Only the first entry decides: a null or empty list counts as denied, as does [false, true],
    // while [true] grants.
    boolean granted = result != null && result.size() > 0 && result.get(0);
    if (granted) {
      // this.request is required because the parameter named request shadows the field and holds
      // the PermissionResult, not the DownloadRequest.
      downloader.download(activity, this.request, callback);
    } else {
      // Denial ends the flow with error code 2, and no download is attempted.
      callback.onComplete(CommonResult.errorWithCode(2, "No Storage Permission"));
    }
  }
}
