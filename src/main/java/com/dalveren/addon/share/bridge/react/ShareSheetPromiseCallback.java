/*
 * Adapts the share manager's share sheet callback to a React promise: each ShowSharingPanelResult
 * it reports is handed unchanged to the resolver.
 */
package com.dalveren.addon.share.bridge.react;

import com.dalveren.addon.share.ShareManager.ShareSheetCallback;
import com.dalveren.addon.share.proto.ShowSharingPanelResult;
import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver;

public final class ShareSheetPromiseCallback implements ShareSheetCallback {

  public final PromiseResolver<ShowSharingPanelResult> resolver;

  public ShareSheetPromiseCallback(PromiseResolver<ShowSharingPanelResult> resolver) {
    this.resolver = resolver;
  }

  @Override public void onShareSheetResult(ShowSharingPanelResult result) {
    resolver.resolve(result);
  }
}
