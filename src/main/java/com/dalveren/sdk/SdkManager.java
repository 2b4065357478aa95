package com.dalveren.sdk;

import com.dalveren.sdk.modules.app.userinfo.UserInfoModule;
import com.dalveren.sdk.modules.ui.navigator.NavigatorModule;

/** The in-app SDK's modules, one set per process. */
public final class SdkManager {
    private static final SdkManager INSTANCE = new SdkManager();

    private final NavigatorModule navigator = new NavigatorModule();
    public final UserInfoModule userInfoModule = new UserInfoModule();

    private SdkManager() {
    }

    public static SdkManager getInstance() {
        return INSTANCE;
    }

    public NavigatorModule getNavigator() {
        return navigator;
    }
}
