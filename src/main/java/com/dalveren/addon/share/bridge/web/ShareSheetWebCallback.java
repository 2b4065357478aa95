/*
 * Resolves a web promise with the ShowSharingPanelResult reported by the share manager, and skips
 * resolution when the promise is null.
 */
package com.dalveren.addon.share.bridge.web;

import com.dalveren.addon.share.ShareManager.ShareSheetCallback;
import com.dalveren.addon.share.proto.ShowSharingPanelResult;
import com.dalveren.web.sdk.bridge.internal.WebPromise;

public final class ShareSheetWebCallback implements ShareSheetCallback {

  public final WebPromise<ShowSharingPanelResult> webPromise;

  public ShareSheetWebCallback(WebPromise<ShowSharingPanelResult> webPromise) {
    this.webPromise = webPromise;
  }

  @Override
  public void onShareSheetResult(ShowSharingPanelResult result) {
    if (webPromise != null) {
      webPromise.resolve(result);
    }
  }
}
