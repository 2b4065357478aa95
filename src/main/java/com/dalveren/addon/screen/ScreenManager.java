package com.dalveren.addon.screen;

/** The screen settings (brightness, auto-lock) that the screen add-on's React calls change. */
public interface ScreenManager {
}
