/*
 * Static backing for IPhoneNumActivity's defaults. Layout binding returns null, while touch
 * dispatch is passed unchanged to ActivityLifecycleDelegate.dispatchTouchEvent, whose boolean
 * becomes the activity's result.
 */
package com.dalveren.bke.biz.user.ui;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;

import com.dalveren.bke.biz.base.spi.ActivityLifecycleDelegate;
import com.dalveren.bke.biz.user.user_common.databinding.BkeActivityEnterPhoneNumBinding;
import com.dalveren.bke.biz.user.viewmodel.PhoneNumViewModel;

public final class PhoneNumHelper {

    public static View bindPhoneTextInputLayoutView(IPhoneNumActivity iPhoneNumActivity, PhoneNumActivity phoneNumActivity, BkeActivityEnterPhoneNumBinding binding, PhoneNumViewModel mModel) {
        return null;
    }


    /**
     * Passes the page interface itself to the delegate, together with the activity, the event and
     * the shutdown flag.
     */
    public static boolean dispatchTouchEvent(IPhoneNumActivity iPhoneNumActivity, @NonNull Activity phoneNumActivity, MotionEvent ev, boolean bShutDown) {
        return ActivityLifecycleDelegate.dispatchTouchEvent(iPhoneNumActivity, phoneNumActivity, ev, bShutDown);
    }
}
