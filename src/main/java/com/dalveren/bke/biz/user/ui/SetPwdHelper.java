/*
 * Static backing for ISetPwdActivity's defaults. The layout binding returns null, needUpdateDialog
 * returns false, and updateUI forwards all arguments to PortalActivityHelper.updateUI.
 */
package com.dalveren.bke.biz.user.ui;

import android.app.Activity;
import android.view.View;

import androidx.lifecycle.ViewModel;

import com.dalveren.bke.biz.user.data.BaseModelData;
import com.dalveren.bke.biz.user.user_register.databinding.BkeActivitySetpwdBinding;
import com.dalveren.bke.biz.user.viewmodel.SetPwdViewModel;

public final class SetPwdHelper {

    public static View bindSetPwdLayoutView(ISetPwdActivity iSetPwdActivity, SetPwdActivity activity, BkeActivitySetpwdBinding binding, SetPwdViewModel mModel) {
        return null;
    }

    public static boolean needUpdateDialog(ISetPwdActivity iSetPwdActivity) {
        return false;
    }

    /**
     * Passing iSetPwdActivity as an IPortalActivity keeps set-password updates on the shared
     * portal path, so its result matches other portal pages.
     */
    public static boolean updateUI(ISetPwdActivity iSetPwdActivity, Activity surface, androidx.databinding.ViewDataBinding viewDataBinding, ViewModel baseViewModel, BaseModelData baseModelData) {
        return PortalActivityHelper.updateUI(iSetPwdActivity, surface, viewDataBinding, baseViewModel, baseModelData);
    }
}
