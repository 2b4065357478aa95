/*
 * Facial-verification page contract whose default methods forward to FacialVerificationHelper with
 * this as the first argument, leaving only tooMuchErrorToNextStep to implementers.
 */
package com.dalveren.bke.biz.user.ui;

import android.app.Activity;

import com.dalveren.bke.biz.user.user_facial.databinding.BkeActivityFacialVerificationBinding;

/**
 * facial verification页面
 */
public interface IFacialVerificationActivity extends IPortalActivity {


    default void handlePermissionDenied(Activity activity) {
        FacialVerificationHelper.handlePermissionDenied(this, activity);
    }

    default void mismatchHandle(Activity activity) {
        FacialVerificationHelper.mismatchHandle(this, activity);
    }

    default void handleAbnormalRestart() {
        FacialVerificationHelper.handleAbnormalRestart(this);
    }

    default boolean isShowPermissionDialog() {
        return FacialVerificationHelper.isShowPermissionDialog(this);
    }

    /**
     * The only abstract member here, so every implementing class must supply it; no default routes
     * it through the helper.
     */
    void tooMuchErrorToNextStep(Activity activity);

    default void onWindowFocusChanged(FacialVerificationActivity activity, BkeActivityFacialVerificationBinding binding) {
        FacialVerificationHelper.onWindowFocusChanged(this, activity, binding);
    }

}
