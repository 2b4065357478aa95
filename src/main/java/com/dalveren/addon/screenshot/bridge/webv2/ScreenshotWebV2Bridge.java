/*
 * Forwards screenshot events to web content through an emitter given at construction. Unlike
 * ScreenshotWebBridge, it has no bridge call and holds no manager, so it only emits.
 */
package com.dalveren.addon.screenshot.bridge.webv2;

import com.dalveren.addon.screenshot.ScreenshotEvent;
import com.dalveren.addon.screenshot.ScreenshotListener;
import com.dalveren.web.sdk.bridge.internal.BridgeMessage;
import com.dalveren.web.sdk.bridge.internal.WebBridgeEmitter;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;

public final class ScreenshotWebV2Bridge implements ScreenshotListener {

  /**
   * The emitter that receives every SCREENSHOT_EVENT message built by onScreenshotTaken.
   */
  @NotNull
  public final WebBridgeEmitter bridge;

  public ScreenshotWebV2Bridge(@NotNull WebBridgeEmitter bridge) {
    this.bridge = bridge;
  }

  @Override
  public void onScreenshotTaken(@NotNull ScreenshotEvent event) {
    BridgeMessage message = BridgeMessage.forEvent("SCREENSHOT_EVENT", event);
    Objects.toString(event);
    Objects.toString(message);
    bridge.emit(message);
  }
}
