package com.dalveren.bke.biz.user.ui.fragment;

import android.app.Activity;
import android.view.View;

import com.dalveren.bke.biz.user.user_login.databinding.BkeFragmentLoginQuickBinding;
import com.dalveren.bke.biz.user.viewmodel.login.LoginQuickViewModel;

/**
 * The defaults of ILoginQuickFragment's hooks: no replacement view, the "forgot password" click
 * is left to the fragment, and nothing is tracked.
 */
public final class LoginQuickFragmentHelper {
    private LoginQuickFragmentHelper() {
    }

    public static boolean isLoginQuickEnabled(ILoginQuickFragment impl) {
        return false;
    }

    public static View createLoginQuickView(ILoginQuickFragment impl, Activity activity, LoginQuickFragment fragment,
            BkeFragmentLoginQuickBinding viewBinding, LoginQuickViewModel viewModel) {
        return null;
    }

    public static void onLoginQuickDestroy(ILoginQuickFragment impl) {
    }

    public static void onLoginQuickStop(ILoginQuickFragment impl) {
    }

    public static void onLoginQuickStart(ILoginQuickFragment impl) {
    }
}
