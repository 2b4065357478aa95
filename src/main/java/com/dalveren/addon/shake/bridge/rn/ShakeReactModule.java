/*
 * A React module helper that stores a compatibility React context and a ShakeDetector, both fixed
 * at construction and exposed as final public fields.
 */
package com.dalveren.addon.shake.bridge.rn;

import com.dalveren.addon.shake.ShakeDetector;
import com.dalveren.react.sdk.bridge.modules.base.ReactBaseModuleHelper;
import com.dalveren.rncompat.compat.CompatReactContext;

import org.jetbrains.annotations.NotNull;

public final class ShakeReactModule extends ReactBaseModuleHelper {

  @NotNull
  public final CompatReactContext compatHost;

  @NotNull
  public final ShakeDetector shakeDetector;

  public ShakeReactModule(@NotNull CompatReactContext compatHost,
    @NotNull ShakeDetector shakeDetector) {
    this.compatHost = compatHost;
    this.shakeDetector = shakeDetector;
  }
}
