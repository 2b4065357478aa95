/*
 * Customer-service entry page contract on top of IPortalActivity. Its defaults delegate to
 * CustomerServiceBeginHelper, passing this, and updateUI ends in PortalActivityHelper.updateUI, so
 * it behaves like the base portal page.
 */
package com.dalveren.bke.biz.user.ui;

import android.app.Activity;

import androidx.lifecycle.ViewModel;

import com.dalveren.bke.biz.user.data.BaseModelData;

/**
 * customer service 入口选项
 */
public interface ICustomerServiceBeginActivity extends IPortalActivity {

    @Override
    default boolean updateUI(Activity activity, androidx.databinding.ViewDataBinding viewDataBinding, ViewModel owner, BaseModelData baseModelData) {
        return CustomerServiceBeginHelper.updateUI(this, activity, viewDataBinding, owner, baseModelData);
    }

    default boolean isShowPermissionDialog() {
        return CustomerServiceBeginHelper.isShowPermissionDialog(this);
    }

}
