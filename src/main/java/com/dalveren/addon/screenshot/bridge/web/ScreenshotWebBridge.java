/*
 * Lets web content register for screenshot detection. A bridge call registers this object as a
 * listener with the ScreenshotManager and replies at once with success or an error. After that,
 * each screenshot the manager reports reaches onScreenshotTaken and is pushed to the page as a
 * SCREENSHOT_EVENT message through the module's emitter.
 */
package com.dalveren.addon.screenshot.bridge.web;

import android.content.Context;

import com.dalveren.addon.common.BridgeResultPayload;
import com.dalveren.addon.common.CommonResult;
import com.dalveren.addon.screenshot.ScreenshotEvent;
import com.dalveren.addon.screenshot.ScreenshotListener;
import com.dalveren.addon.screenshot.ScreenshotManager;
import com.dalveren.web.sdk.bridge.internal.BridgeMessage;
import com.dalveren.web.sdk.bridge.internal.WebBridgeModule;

import java.util.Objects;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;

public final class ScreenshotWebBridge extends WebBridgeModule<Unit, CommonResult<BridgeResultPayload>> implements ScreenshotListener {
    @NotNull
    public final ScreenshotManager screenshotManager;

    public ScreenshotWebBridge(@NotNull Context context, @NotNull ScreenshotManager screenshotManager) {
        // The double cast through the raw Class lets CommonResult.class stand for the generic
        // response type.
        super(context, Unit.class,
                (Class<CommonResult<BridgeResultPayload>>) (Class) CommonResult.class);
        this.screenshotManager = screenshotManager;
    }

    @Override
    public void onScreenshotTaken(@NotNull ScreenshotEvent event) {
        // This uses the same SCREENSHOT_EVENT name as ScreenshotWebV2Bridge, so pages get the same
        // event type from either path.
        BridgeMessage message = BridgeMessage.forEvent("SCREENSHOT_EVENT", event);
        Objects.toString(event);
        Objects.toString(message);
        getEmitter().emit(message);
    }

    @Override
    public void onBridgeCalled(Unit unit) {
        // The boolean from registerListener decides the reply: true gives a success result, and
        // false gives error code 1 with a fixed message.
        boolean result = screenshotManager.registerListener(this);
        sendResponse(result ? CommonResult.success() : CommonResult.errorWithCode(1, "Error occurred while registering for screenshot"));
    }

    @NotNull
    @Override
    public String getModuleName() {
        // The name under which web content calls this module.
        return "registerScreenshotDetection";
    }
}
