package com.dalveren.base.app;

/** Told when the app comes to the foreground or goes to the background. */
public interface AppStateListener {
    void onAppInForeground();

    void onAppInBackground();
}
