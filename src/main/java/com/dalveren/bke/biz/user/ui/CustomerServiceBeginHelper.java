/*
 * Static backing for the default methods of ICustomerServiceBeginActivity. updateUI forwards every
 * argument to PortalActivityHelper.updateUI, so the page gets the shared portal result, and the
 * permission-dialog check always answers false.
 */
package com.dalveren.bke.biz.user.ui;

import android.app.Activity;

import androidx.lifecycle.ViewModel;

import com.dalveren.bke.biz.user.data.BaseModelData;

public final class CustomerServiceBeginHelper {

    public static boolean updateUI(ICustomerServiceBeginActivity iCustomerServiceBeginActivity, Activity activity, androidx.databinding.ViewDataBinding viewDataBinding, ViewModel owner, BaseModelData baseModelData) {
        return PortalActivityHelper.updateUI(iCustomerServiceBeginActivity, activity, viewDataBinding, owner, baseModelData);
    }

    public static boolean isShowPermissionDialog(ICustomerServiceBeginActivity iCustomerServiceBeginActivity) {
        return false;
    }
}
