/*
 * Supplies the shared user-flow view-model behaviour. Apart from source(), which returns a fixed
 * tag, each method forwards its arguments to UserBaseViewModelHelper or IViewModelDispatch and
 * passes this instance first. No fields are held, so the methods can be called in any order.
 */
package com.dalveren.bke.biz.sdk.container.user.viewmodel;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModel;

import com.dalveren.bke.biz.base.spi.IViewModelDispatch;
import com.dalveren.bke.biz.user.data.BaseModelData;
import com.dalveren.bke.biz.user.viewmodel.IUserBaseViewModel;
import com.dalveren.bke.biz.user.viewmodel.UserBaseViewModelHelper;

/**
 * 基础公共实现层
 */
public class UserBaseViewModelImpl implements IUserBaseViewModel {
    @Override
    public String source() {
        // This tag is a constant. The verify-code implementation looks up its tag through the
        // helper instead.
        return "spp";
    }

    @Override
    public boolean initData(BaseModelData uc) {
        // This overload takes model data and asks the helper whether it is valid. The ViewModel
        // overload further down goes to IViewModelDispatch instead.
        return UserBaseViewModelHelper.isUserBaseDataValid(this, uc);
    }

    @Override
    public boolean initViewData(ViewModel viewModel, BaseModelData viewInitData) {
        return UserBaseViewModelHelper.isUserBaseStateChanged(this, viewModel, viewInitData);
    }

    @Override
    public String authErrorCode(String sourceString, String tag, String errorCode) {
        return UserBaseViewModelHelper.buildUserBaseText(this, sourceString, tag, errorCode);
    }

    @Override
    public boolean handleErrorCode(Activity activity, ViewModel viewModel, String tag, String errorCode, String errMsg) {
        return UserBaseViewModelHelper.handleUserBaseResult(this, activity, viewModel, tag, errorCode, errMsg);
    }

    @Override
    public void sendLogoutSuccessToRN() {
        IViewModelDispatch.sendLogoutSuccessToRN(this);
    }

    @Override
    public void gotoMainPage(Context Context, Bundle b) {
        IViewModelDispatch.gotoMainPage(this, Context, b);
    }

    @Override
    public void gotoHelpCenterPage(Context Context, Bundle b) {
        IViewModelDispatch.gotoHelpCenterPage(this, Context, b);
    }

    @Override
    public boolean initData(ViewModel viewModel) {
        return IViewModelDispatch.initData(this, viewModel);
    }

    @Override
    public Object provideData(String key) {
        return UserBaseViewModelHelper.getUserBaseExtra(this, key);
    }

    @Override
    public boolean needShowTitleInToolbar(BaseModelData uc) {
        // The toolbar-title decision is whatever the helper's isUserBaseRetryable returns for uc.
        return UserBaseViewModelHelper.isUserBaseRetryable(this, uc);
    }

    @Override
    public void gotoLoginPage(Context context, Bundle b) {
        IViewModelDispatch.gotoLoginPage(this, context, b);
    }
}
