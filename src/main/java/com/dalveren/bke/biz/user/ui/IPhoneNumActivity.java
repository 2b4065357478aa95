/*
 * Phone-number entry page contract. Defaults send view binding to PhoneNumHelper and touch
 * dispatch through PhoneNumHelper into ActivityLifecycleDelegate, while soft-input and
 * window-focus handling are left to implementers.
 */
package com.dalveren.bke.biz.user.ui;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;

import com.dalveren.bke.biz.user.user_common.databinding.BkeActivityEnterPhoneNumBinding;
import com.dalveren.bke.biz.user.viewmodel.PhoneNumViewModel;

/**
 * 输入手机号页面
 */
public interface IPhoneNumActivity extends IPortalActivity {

    /**
     * The default returns the helper's null view.
     */
    default View bindPhoneTextInputLayoutView(PhoneNumActivity activity, BkeActivityEnterPhoneNumBinding binding, PhoneNumViewModel mModel) {
        return PhoneNumHelper.bindPhoneTextInputLayoutView(this, activity, binding, mModel);
    }

    void showSoftInput(Activity activity);

    void onWindowFocusChanged(@NonNull Activity activity, boolean hasFocus, PhoneNumViewModel mModel);

    /**
     * Overrides the base dispatchTouchEvent; bShutDown is passed unchanged to
     * ActivityLifecycleDelegate.dispatchTouchEvent.
     */
    @Override
    default boolean dispatchTouchEvent(@NonNull Activity phoneNumActivity, MotionEvent ev, boolean bShutDown) {
        return PhoneNumHelper.dispatchTouchEvent(this, phoneNumActivity, ev, bShutDown);
    }
}
