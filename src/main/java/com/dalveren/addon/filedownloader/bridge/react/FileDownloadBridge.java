/*
 * React bridge helper that only holds the FileDownloader handed to its constructor, exposed as a
 * public field.
 */
package com.dalveren.addon.filedownloader.bridge.react;

import com.dalveren.addon.filedownloader.FileDownloader;
import com.dalveren.react.sdk.bridge.modules.base.ReactBaseModuleHelper;

import org.jetbrains.annotations.NotNull;

public final class FileDownloadBridge extends ReactBaseModuleHelper {
  @NotNull
  public final FileDownloader downloader;

  public FileDownloadBridge(
      @NotNull FileDownloader downloader) {
    this.downloader = downloader;
  }
}
