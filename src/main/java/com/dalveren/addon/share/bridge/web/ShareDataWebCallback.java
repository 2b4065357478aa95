/*
 * Resolves a web promise with the ShareDataResponse reported by the share manager, and does
 * nothing when the promise is null.
 */
package com.dalveren.addon.share.bridge.web;

import com.dalveren.addon.share.ShareManager.ShareDataCallback;
import com.dalveren.addon.share.proto.ShareDataResponse;
import com.dalveren.web.sdk.bridge.internal.WebPromise;

public final class ShareDataWebCallback implements ShareDataCallback {

  public final WebPromise<ShareDataResponse> webPromise;

  public ShareDataWebCallback(WebPromise<ShareDataResponse> webPromise) {
    this.webPromise = webPromise;
  }

  @Override
  public void onDataShared(ShareDataResponse result) {
    if (webPromise != null) {
      webPromise.resolve(result);
    }
  }
}
