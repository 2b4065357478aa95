package com.dalveren.bke.biz.sdk.container.user.ui;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.dalveren.bke.biz.base.BaseActivityHelper;
import com.dalveren.bke.biz.user.ui.IOneTimePasswordActivity;

/**
 * The logic of the one-time password page (OneTimePasswordActivity) that UserBizLifeCycle registers: the contract's defaults, with the
 * base activity's finish-on-create check.
 */
public class OneTimePasswordActivityImpl implements IOneTimePasswordActivity {

    @Override
    public boolean isNeedFinishOnCreate(@NonNull Activity activity) {
        return BaseActivityHelper.isNeedFinishOnCreate(this, activity);
    }
}
