/*
 * Set-password page contract. Its defaults forward to SetPwdHelper, including an updateUI override
 * that SetPwdHelper sends back to PortalActivityHelper.updateUI.
 */
package com.dalveren.bke.biz.user.ui;

import android.app.Activity;
import android.view.View;

import androidx.lifecycle.ViewModel;

import com.dalveren.bke.biz.user.data.BaseModelData;
import com.dalveren.bke.biz.user.user_register.databinding.BkeActivitySetpwdBinding;
import com.dalveren.bke.biz.user.viewmodel.SetPwdViewModel;

/**
 * Set password page
 */

public interface ISetPwdActivity extends IPortalActivity {


    /**
     * The default returns the helper's null view; the helper method is named bindSetPwdLayoutView.
     */
    default View bindPwdLayoutView(SetPwdActivity activity, BkeActivitySetpwdBinding binding, SetPwdViewModel mModel) {
        return SetPwdHelper.bindSetPwdLayoutView(this, activity, binding, mModel);
    }

    default boolean needUpdateDialog() {
        return SetPwdHelper.needUpdateDialog(this);
    }

    /**
     * Overriding here gives set-password pages their own hook. Through the helper, the result is
     * still PortalActivityHelper.updateUI's false.
     */
    @Override
    default boolean updateUI(Activity surface, androidx.databinding.ViewDataBinding viewDataBinding, ViewModel baseViewModel, BaseModelData baseModelData) {
        return SetPwdHelper.updateUI(this, surface, viewDataBinding, baseViewModel, baseModelData);
    }
}
