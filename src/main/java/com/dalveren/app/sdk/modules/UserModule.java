package com.dalveren.app.sdk.modules;

import com.dalveren.sdk.modules.app.userinfo.UserInfo;

/** The app's signed-in user as the SDK modules see it (null when no one is signed in). */
public interface UserModule {
    UserInfo getUserInfo();
}
