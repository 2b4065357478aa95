/*
 * The callback through which a detected screenshot is delivered as a ScreenshotEvent.
 */
package com.dalveren.addon.screenshot;

import org.jetbrains.annotations.NotNull;

public interface ScreenshotListener {
    void onScreenshotTaken(@NotNull ScreenshotEvent event);
}
