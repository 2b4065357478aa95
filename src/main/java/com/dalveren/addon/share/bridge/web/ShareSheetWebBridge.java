/*
 * Handles the web showSharingPanel call. It takes the Activity from the bridge context and asks
 * the ShareManager to show the sharing panel for the request. The panel's result comes back
 * through a ShareSheetWebCallback, which resolves the web promise.
 */
package com.dalveren.addon.share.bridge.web;

import android.app.Activity;
import android.content.Context;

import com.dalveren.addon.share.ShareManager;
import com.dalveren.addon.share.proto.ShareSheetRequest;
import com.dalveren.addon.share.proto.ShowSharingPanelResult;
import com.dalveren.web.sdk.bridge.internal.WebBridgeModule;
import com.dalveren.web.sdk.bridge.internal.WebPromise;

import org.jetbrains.annotations.NotNull;

public final class ShareSheetWebBridge extends WebBridgeModule<ShareSheetRequest, ShowSharingPanelResult> {
  @NotNull
  public final ShareManager shareManager;

  public ShareSheetWebBridge(@NotNull Context context, @NotNull ShareManager shareManager) {
    super(context, ShareSheetRequest.class, ShowSharingPanelResult.class);
    this.shareManager = shareManager;
  }

  @Override
  public void onBridgeCalled(ShareSheetRequest shareSheetRequest) {
    Activity activity = null;
    Context context = getContext();
    // Only an Activity context can be used here, and any other Context leaves activity null.
    if (context instanceof Activity) {
      activity = (Activity) context;
    }

    // If there is no Activity or the request is null, this method neither calls the manager nor
    // touches the promise.
    if (activity != null && shareSheetRequest != null) {
      WebPromise<ShowSharingPanelResult> webPromise = getWebPromise();
      ShareSheetWebCallback callback = new ShareSheetWebCallback(webPromise);
      // The reply is deferred: the promise is resolved only when the manager reports the panel
      // result.
      shareManager.showSharingPanel(activity, shareSheetRequest, callback);
    }
  }

  @NotNull
  @Override
  public String getModuleName() {
    return "showSharingPanel";
  }
}
