package com.dalveren.seabanktracker.interfaces;

import org.jetbrains.annotations.NotNull;

public interface MessageCallback {
    /**
     * Receives a message as a string.
     */
    void onMessage(@NotNull String jsonInfo);
}
