package com.dalveren.bke.biz.sdk.container.user.ui;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.dalveren.bke.biz.base.BaseActivityHelper;
import com.dalveren.bke.biz.user.ui.IOneTimePinActivity;

/**
 * The logic of the one-time PIN page (OneTimePinActivity) that UserBizLifeCycle registers: the contract's defaults, with the
 * base activity's finish-on-create check.
 */
public class OneTimePinActivityImpl implements IOneTimePinActivity {

    @Override
    public boolean isNeedFinishOnCreate(@NonNull Activity activity) {
        return BaseActivityHelper.isNeedFinishOnCreate(this, activity);
    }
}
