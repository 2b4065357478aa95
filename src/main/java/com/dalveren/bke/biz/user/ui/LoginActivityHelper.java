/*
 * Static backing for ILoginActivity's defaults, each receiving the page interface first. Most
 * methods return false or do nothing. interceptBackPressWithToolbar calls back into the interface,
 * and onSeabankClick hands the click to IViewDispatch.onActivityClickFull.
 */
package com.dalveren.bke.biz.user.ui;

import android.app.Activity;
import android.view.View;

import androidx.lifecycle.ViewModel;
import androidx.viewbinding.ViewBinding;

import com.dalveren.bke.biz.base.spi.IViewDispatch;
import com.dalveren.bke.biz.user.ui.fragment.LoginBaseFragment;
import com.dalveren.bke.biz.user.user_login.databinding.BkeActivityLoginBinding;
import com.dalveren.bke.lib.commonui.widget.BkeToolbar;

public final class LoginActivityHelper {


    public static boolean initBottomUI(ILoginActivity iLoginActivity, LoginActivity activity, LoginBaseFragment baseFragment, BkeActivityLoginBinding binding) {

        return false;
    }

    public static void trackingUsePin(ILoginActivity iLoginActivity, LoginBaseFragment baseFragment) {

    }

    public static void trackingUsePwd(ILoginActivity iLoginActivity, LoginBaseFragment baseFragment) {

    }

    public static boolean interceptBackPress(ILoginActivity iLoginActivity, LoginActivity activity) {
        return false;
    }

    /**
     * Calls the interface's one-argument interceptBackPress instead of this class's sibling
     * method, so an implementer's override takes effect; the toolbar is ignored.
     */
    public static boolean interceptBackPressWithToolbar(ILoginActivity iLoginActivity, LoginActivity activity, BkeToolbar toolbar) {
        return iLoginActivity.interceptBackPress(activity);
    }

    public static void handleForgotPin(ILoginActivity iLoginActivity) {
    }

    /**
     * Passes the login interface as the dispatch target, along with the activity, owner, binding
     * and clicked view.
     */
    public static boolean onSeabankClick(ILoginActivity iLoginActivity, Activity surface, ViewModel owner, ViewBinding viewDataBinding, View view) {
        return IViewDispatch.onActivityClickFull(iLoginActivity, surface, owner, viewDataBinding, view);
    }
}
