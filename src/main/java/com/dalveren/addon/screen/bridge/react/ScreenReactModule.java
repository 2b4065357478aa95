/*
 * A React module helper that only stores the ScreenManager passed at construction as a final
 * public field, with no behaviour of its own.
 */
package com.dalveren.addon.screen.bridge.react;

import com.dalveren.addon.screen.ScreenManager;
import com.dalveren.react.sdk.bridge.modules.base.ReactBaseModuleHelper;

import org.jetbrains.annotations.NotNull;

public final class ScreenReactModule extends ReactBaseModuleHelper {

  @NotNull
  public final ScreenManager screenManager;

  public ScreenReactModule(@NotNull ScreenManager screenManager) {
    this.screenManager = screenManager;
  }
}
