package com.dalveren.sdk;

import com.dalveren.sdk.modules.ui.navigator.NavigatorModule;

/** The in-app SDK's modules, one set per process. */
public final class SdkManager {
    private static final SdkManager INSTANCE = new SdkManager();

    private final NavigatorModule navigator = new NavigatorModule();

    private SdkManager() {
    }

    public static SdkManager getInstance() {
        return INSTANCE;
    }

    public NavigatorModule getNavigator() {
        return navigator;
    }
}
