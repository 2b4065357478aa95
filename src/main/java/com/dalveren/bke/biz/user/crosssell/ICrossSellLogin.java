package com.dalveren.bke.biz.user.crosssell;

import android.app.Activity;

import com.dalveren.bke.biz.user.viewmodel.login.LoginViewModel;

/**
 * Cross-Sell feature can hook into login logic
 */
public interface ICrossSellLogin {
    /**
     * handleCrossSellLogin
     * @param context Activity
     * @param loginViewModel login view model
     * @return true, if it has been intercepted.
     */
    boolean handleCrossSellLogin(Activity context, LoginViewModel loginViewModel);
}
