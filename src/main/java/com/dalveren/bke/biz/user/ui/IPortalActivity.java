/*
 * Base contract for registration and login pages, extending ISeabankActivity. Every default method
 * forwards to the matching PortalActivityHelper method with this prepended, so the shared behavior
 * lives in that helper. Subinterfaces such as ISetPwdActivity and ICustomerServiceBeginActivity
 * override updateUI with their own helpers, and both of those lead back to
 * PortalActivityHelper.updateUI.
 */
package com.dalveren.bke.biz.user.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModel;

import com.dalveren.bke.biz.base.ISeabankActivity;
import com.dalveren.bke.biz.user.data.BaseModelData;
import com.dalveren.bke.lib.commonui.BaseActivity;

/**
 * 注册登陆下的接口
 */

public interface IPortalActivity extends ISeabankActivity {

    /**
     * 初始化内容视图
     */
    default void initContentView(Activity surface, Bundle bundle) {
        PortalActivityHelper.initContentView(this, surface, bundle);
    }

    /**
     * 处理Notice
     */
    default boolean initNotice(BaseActivity baseActivity, String parentID, View title, TextView content) {
        // The helper returns false and leaves the title and content views untouched.
        return PortalActivityHelper.initNotice(this, baseActivity, parentID, title, content);
    }

    /**
     * 返回当前页面的parentId
     */
    default String getNoticeScene() {
        return PortalActivityHelper.getNoticeScene(this);
    }

    /**
     * 更新页面
     */
    default boolean updateUI(Activity surface, androidx.databinding.ViewDataBinding viewDataBinding, ViewModel baseViewModel, BaseModelData baseModelData) {
        // The helper returns false without reading the binding, view model or data.
        return PortalActivityHelper.updateUI(this, surface, viewDataBinding, baseViewModel, baseModelData);
    }


    /**
     * 自动调起指纹
     */
    default void autoFinger(Activity surface) {
        // The helper body is empty, so no fingerprint prompt starts unless this is overridden.
        PortalActivityHelper.autoFinger(this, surface);
    }

    /**
     * 处理idle Message
     */
    default void processIdleMessage(Activity surface) {
        PortalActivityHelper.processIdleMessage(this, surface);
    }
}
