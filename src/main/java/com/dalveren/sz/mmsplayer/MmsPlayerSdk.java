package com.dalveren.sz.mmsplayer;

import android.content.Context;

import com.dalveren.app.application.AppContextHolder;

/** The player SDK's context: the application's. */
public final class MmsPlayerSdk {
    private MmsPlayerSdk() {
    }

    public static Context getContext() {
        return AppContextHolder.get();
    }
}
