package com.dalveren.app.sdk.modules;

import com.dalveren.sdk.modules.app.userinfo.UserInfo;

/** The app module that the SDK holder hands out: the signed-in user. */
public interface ModuleProvider {
    UserInfo getUserInfo();
}
