package com.dalveren.bke.lib.abstractcore.adapter;

import android.content.Context;

/**
 * Told when the app goes to the foreground or the background.
 */
public interface IAppStateHandler {
    void onAppInForeground(Context context);
    void onAppInBackground(Context context);
}
