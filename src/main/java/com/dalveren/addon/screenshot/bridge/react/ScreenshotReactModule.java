/*
 * A React module helper that keeps the ScreenshotManager and a helper object built only when it is
 * first needed.
 */
package com.dalveren.addon.screenshot.bridge.react;

import com.dalveren.addon.screenshot.ScreenshotManager;
import com.dalveren.react.sdk.bridge.modules.base.ReactBaseModuleHelper;

import kotlin.Lazy;
import kotlin.LazyKt;

import org.jetbrains.annotations.NotNull;

public final class ScreenshotReactModule extends ReactBaseModuleHelper {

  @NotNull
  public final ScreenshotManager screenshotManager;

  @NotNull
  public final Lazy lazyHelper;

  public ScreenshotReactModule(@NotNull ScreenshotManager screenshotManager) {
    this.screenshotManager = screenshotManager;
    // The ScreenshotHelperInitializer runs on the first read of lazyHelper's value, and that
    // instance is reused afterwards.
    lazyHelper = LazyKt.lazy(new ScreenshotHelperInitializer());
  }
}
