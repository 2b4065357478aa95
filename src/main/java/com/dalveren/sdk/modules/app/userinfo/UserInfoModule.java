package com.dalveren.sdk.modules.app.userinfo;

import com.dalveren.addon.userinfo.UserInfoProvider;

/** The host app's signed-in user, read from the app's user-info provider. */
public final class UserInfoModule implements com.dalveren.app.sdk.modules.UserModule,
        com.dalveren.app.sdk.modules.ModuleProvider {

    /** The user, or null when no one is signed in. */
    @Override
    public UserInfo getUserInfo() {
        UserInfoProvider provider = UserInfoProvider.Companion.getInstance();
        if (provider == null || !provider.isLoggedIn()) {
            return null;
        }
        Object account = provider.getAccountInfo();
        if (!(account instanceof com.dalveren.app.data.store.UserInfo)) {
            return null;
        }
        com.dalveren.app.data.store.UserInfo user = (com.dalveren.app.data.store.UserInfo) account;
        UserInfo info = new UserInfo();
        info.userId = user.userId;
        info.phone = user.phone;
        info.status = 1;
        return info;
    }
}
