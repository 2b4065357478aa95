/*
 * A React module helper that only stores the ShareManager given at construction as a final public
 * field.
 */
package com.dalveren.addon.share.bridge.react;

import com.dalveren.addon.share.ShareManager;
import com.dalveren.react.sdk.bridge.modules.base.ReactBaseModuleHelper;

import org.jetbrains.annotations.NotNull;

public final class ShareReactModule extends ReactBaseModuleHelper {

  @NotNull
  public final ShareManager shareManager;

  public ShareReactModule(@NotNull ShareManager shareManager) {
    this.shareManager = shareManager;
  }
}
