package com.dalveren.bke.lib.abstractcore.adapter;

/**
 * Told of crashes during the app's launch.
 */
public interface ICrashHandler {
    void onLaunchCrash(int totalCrashCount, int curCrashCount);
}
