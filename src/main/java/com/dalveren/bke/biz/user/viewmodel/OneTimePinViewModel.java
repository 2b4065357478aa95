/*
 * View model for the one-time PIN screen; a completed code is decrypted and sent through the
 * inherited check, unless a check is already pending.
 */
package com.dalveren.bke.biz.user.viewmodel;

import android.app.Activity;

import com.dalveren.bke.biz.base.mvvm.BaseModel;
import com.dalveren.bke.lib.abstractcore.AdapterCore;

/**
 * oneTime 输入PIN码 界面
 */
public class OneTimePinViewModel extends OneTimeBaseViewModel<BaseModel> {

    private static final String TAG = "OneTimePinViewModel";

    /**
     * one time pin code 输入完成回调
     */
    public void onCompleteInput(Activity activity, String code) {

        // allowRequest stays false from the start of checkOneTime until its callback, so a
        // repeated completion is dropped and reported as a tracking event instead.
        if (getAllowRequest()) {
            AdapterCore.getLogHandler().d(TAG, "one time pin check");
            checkOneTime(activity, characterCryptoManager.decryptString(code));
        } else {
            AdapterCore.getLogHandler().d(TAG, "ont time pin code complete false!");
            AdapterCore.getTrackingHandler().uploadEvent("OneTimePinCodeEnableEvent");
        }

    }
}
