package com.dalveren.sdk.core;

import com.dalveren.sdk.modules.app.userinfo.UserInfoModule;

/** The app modules that SDK code reaches statically: the app module (the signed-in user). */
public final class ShopeeSdkHolder {
    public static Object appModule = new UserInfoModule();

    private ShopeeSdkHolder() {
    }
}
