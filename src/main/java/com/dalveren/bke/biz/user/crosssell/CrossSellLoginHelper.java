/*
 * Static helper for routing a login to a cross-sell hook.
 */
package com.dalveren.bke.biz.user.crosssell;

import android.app.Activity;

import com.dalveren.bke.biz.user.viewmodel.login.LoginViewModel;

public final class CrossSellLoginHelper {

    /**
     * Ignores every argument and always returns false, so no login is reported as intercepted.
     */
    public static boolean dispatchCrossSellLogin(ICrossSellLogin crossSellLogin, Activity activity, LoginViewModel loginViewModel){
        return false;
    }

}
