/*
 * Handles the web shareData call. It takes the Activity from the bridge context and passes the
 * request to the ShareManager. The manager later reports through a ShareDataWebCallback, which
 * resolves the web promise with the response.
 */
package com.dalveren.addon.share.bridge.web;

import android.app.Activity;
import android.content.Context;

import com.dalveren.addon.share.ShareManager;
import com.dalveren.addon.share.proto.ShareDataRequest;
import com.dalveren.addon.share.proto.ShareDataResponse;
import com.dalveren.web.sdk.bridge.internal.WebBridgeModule;
import com.dalveren.web.sdk.bridge.internal.WebPromise;

import org.jetbrains.annotations.NotNull;

public final class ShareDataWebBridge extends WebBridgeModule<ShareDataRequest, ShareDataResponse> {
  @NotNull
  public final ShareManager shareManager;

  public ShareDataWebBridge(@NotNull Context context, @NotNull ShareManager shareManager) {
    super(context, ShareDataRequest.class, ShareDataResponse.class);
    this.shareManager = shareManager;
  }

  @Override
  public void onBridgeCalled(ShareDataRequest shareDataRequest) {
    Activity activity = null;
    Context context = getContext();
    // Only an Activity context can be used here, and any other Context leaves activity null.
    if (context instanceof Activity) {
      activity = (Activity) context;
    }

    // If there is no Activity or the request is null, this method neither calls the manager nor
    // touches the promise.
    if (activity != null && shareDataRequest != null) {
      WebPromise<ShareDataResponse> webPromise = getWebPromise();
      ShareDataWebCallback callback = new ShareDataWebCallback(webPromise);
      // The reply is deferred: the promise is resolved only when the manager calls back.
      shareManager.shareData(activity, shareDataRequest, callback);
    }
  }

  @NotNull
  @Override
  public String getModuleName() {
    return "shareData";
  }
}
