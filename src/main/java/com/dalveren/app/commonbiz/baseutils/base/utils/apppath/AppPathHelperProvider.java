package com.dalveren.app.commonbiz.baseutils.base.utils.apppath;

/** The app's AppPathNavigator, set once at start by init. */
public final class AppPathHelperProvider {
    public static volatile AppPathNavigator provider;

    private AppPathHelperProvider() {
    }

    public static void init(AppPathNavigator navigator) {
        provider = navigator;
    }
}
