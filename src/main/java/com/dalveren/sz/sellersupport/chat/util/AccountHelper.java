package com.dalveren.sz.sellersupport.chat.util;

import com.dalveren.addon.userinfo.UserInfoProvider;
import com.dalveren.sdk.ShopeeSdk;

/** The signed-in user's credentials that the seller-support requests carry. */
public final class AccountHelper {

    private AccountHelper() {
    }

    /** The session of the signed-in user, as the app's user-info provider holds it; none is empty. */
    public static String getToken() {
        UserInfoProvider provider = UserInfoProvider.Companion.getInstance();
        Object session = provider != null && provider.isLoggedIn() ? provider.getUserSession() : null;
        return session != null ? session.toString() : "";
    }

    /** The client that sends the request: the platform and the app's version. */
    public static String getClientHeader() {
        ShopeeSdk sdk = ShopeeSdk.getInstance();
        return "android/" + (sdk != null ? sdk.appModule.getAppInfo().appVersion : "");
    }
}
