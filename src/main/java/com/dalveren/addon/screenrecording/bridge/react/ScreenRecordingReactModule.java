/*
 * A React module helper that holds a ScreenRecorder and a helper built on demand, so creating the
 * module does no helper setup.
 */
package com.dalveren.addon.screenrecording.bridge.react;

import com.dalveren.addon.screenrecording.ScreenRecorder;
import com.dalveren.react.sdk.bridge.modules.base.ReactBaseModuleHelper;

import kotlin.Lazy;
import kotlin.LazyKt;

import org.jetbrains.annotations.NotNull;

public final class ScreenRecordingReactModule extends ReactBaseModuleHelper {

  @NotNull
  public final ScreenRecorder screenRecorder;

  @NotNull
  public final Lazy deferredHelper;

  public ScreenRecordingReactModule(@NotNull ScreenRecorder screenRecorder) {
    this.screenRecorder = screenRecorder;
    // LazyKt.lazy runs the ScreenRecordingHelperInitializer only when deferredHelper's value is
    // first read; later reads reuse that same instance.
    deferredHelper = LazyKt.lazy(new ScreenRecordingHelperInitializer());
  }
}
