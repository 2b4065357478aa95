package com.dalveren.bke.biz.sdk.container.user.ui;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.dalveren.bke.biz.base.BaseActivityHelper;
import com.dalveren.bke.biz.user.ui.IRegisterActivity;

/**
 * The logic of the register page (RegisterActivity) that UserBizLifeCycle registers: the contract's defaults, with the
 * base activity's finish-on-create check.
 */
public class RegisterActivityImpl implements IRegisterActivity {

    @Override
    public boolean isNeedFinishOnCreate(@NonNull Activity activity) {
        return BaseActivityHelper.isNeedFinishOnCreate(this, activity);
    }
}
