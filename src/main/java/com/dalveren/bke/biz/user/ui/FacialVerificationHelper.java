/*
 * Static backing for IFacialVerificationActivity's default methods, which pass themselves in as
 * the first argument. The permission-denied, mismatch, abnormal-restart and window-focus handlers
 * have empty bodies, so calling them changes nothing, and isShowPermissionDialog returns false.
 */
package com.dalveren.bke.biz.user.ui;

import android.app.Activity;

import com.dalveren.bke.biz.user.user_facial.databinding.BkeActivityFacialVerificationBinding;

public final class FacialVerificationHelper {

    public static void handlePermissionDenied(IFacialVerificationActivity iFacialVerificationActivity, Activity activity) {

    }

    public static void mismatchHandle(IFacialVerificationActivity iFacialVerificationActivity, Activity activity) {

    }

    public static void handleAbnormalRestart(IFacialVerificationActivity iFacialVerificationActivity) {

    }

    /**
     * Returning false means a page using the default never reports a permission dialog.
     */
    public static boolean isShowPermissionDialog(IFacialVerificationActivity iFacialVerificationActivity) {

        return false;
    }

    public static void onWindowFocusChanged(IFacialVerificationActivity iFacialVerificationActivity, FacialVerificationActivity activity, BkeActivityFacialVerificationBinding binding) {

    }
}
