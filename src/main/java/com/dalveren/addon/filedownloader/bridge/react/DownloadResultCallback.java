/*
 * DownloadCallback that passes each download result straight to a React promise resolver. Success
 * and error both reach the promise unchanged as a CommonResult.
 */
package com.dalveren.addon.filedownloader.bridge.react;

import com.dalveren.addon.common.BridgeResultPayload;
import com.dalveren.addon.common.CommonResult;
import com.dalveren.addon.filedownloader.FileDownloader;
import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver;

public final class DownloadResultCallback implements FileDownloader.DownloadCallback {
  public final PromiseResolver<CommonResult<BridgeResultPayload>> resolver;

  public DownloadResultCallback(PromiseResolver<CommonResult<BridgeResultPayload>> resolver) {
    this.resolver = resolver;
  }

  @Override
  public void onComplete(CommonResult<BridgeResultPayload> result) {
    // No mapping happens here; the JavaScript side sees the exact CommonResult the downloader
    // produced.
    resolver.resolve(result);
  }
}
