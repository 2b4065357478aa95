package com.dalveren.bke.biz.user.ui.fragment;

import android.app.Activity;

/** The defaults of ILoginBaseFragment's login hooks: nothing is tracked and nothing is taken. */
public final class LoginBaseFragmentHelper {
    private LoginBaseFragmentHelper() {
    }

    public static void onLoginBaseError(ILoginBaseFragment impl, String errorCode) {
    }

    public static void onLoginBaseEyeIconClick(ILoginBaseFragment impl) {
    }

    public static void onLoginBaseMessage(ILoginBaseFragment impl, LoginBaseFragment fragment, String errorCode) {
    }

    public static void onLoginBaseResult(ILoginBaseFragment impl, Activity activity, String errorCode) {
    }

    public static boolean isLoginBaseHandled(ILoginBaseFragment impl) {
        return false;
    }
}
