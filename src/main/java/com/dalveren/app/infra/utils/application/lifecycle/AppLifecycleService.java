package com.dalveren.app.infra.utils.application.lifecycle;

/** The app's foreground/background state as the pages see it. */
public interface AppLifecycleService {
    /**
     * Lets the next stay outside the app (in a player, a store) last longer before the app counts
     * itself disconnected.
     */
    void increaseDisconnectTime();
}
