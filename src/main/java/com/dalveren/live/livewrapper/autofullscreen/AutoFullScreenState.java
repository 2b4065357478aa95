package com.dalveren.live.livewrapper.autofullscreen;

/** Whether this launch opened the live full screen by itself (set by the live SDK when it does). */
public final class AutoFullScreenState {
    public static volatile boolean isTriggered;

    private AutoFullScreenState() {
    }
}
