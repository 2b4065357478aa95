/*
 * Adapts the share manager's data callback to a React promise: the ShareDataResponse it reports is
 * passed unchanged to the resolver.
 */
package com.dalveren.addon.share.bridge.react;

import com.dalveren.addon.share.ShareManager.ShareDataCallback;
import com.dalveren.addon.share.proto.ShareDataResponse;
import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver;

public final class ShareDataPromiseCallback implements ShareDataCallback {

  public final PromiseResolver<ShareDataResponse> resolver;

  public ShareDataPromiseCallback(PromiseResolver<ShareDataResponse> resolver) {
    this.resolver = resolver;
  }

  @Override
  public void onDataShared(ShareDataResponse result) {
    resolver.resolve(result);
  }
}
