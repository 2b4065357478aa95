package com.dalveren.app.application;

import android.content.Context;

/** The application context for code that has none at hand; null before the application starts. */
public final class AppContextHolder {
    private AppContextHolder() {
    }

    public static Context get() {
        return ShopeeApplication.get();
    }
}
