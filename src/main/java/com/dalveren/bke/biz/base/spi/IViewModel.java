package com.dalveren.bke.biz.base.spi;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModel;

public interface IViewModel {


    /**
     * IViewModelDispatch.initData returns false here without calling any IViewModel method.
     */
    default boolean initData(ViewModel viewModel) {
        return IViewModelDispatch.initData(this, viewModel);
    }

    /**
     * go to login page
     */
    default void gotoLoginPage(Context launchContext, Bundle params) {
        IViewModelDispatch.gotoLoginPage(this, launchContext, params);
    }

    /**
     * go to main page
     */
    default void gotoMainPage(Context launchContext, Bundle params) {
        IViewModelDispatch.gotoMainPage(this, launchContext, params);
    }

    /**
     * go to helpcenter
     */
    default void gotoHelpCenterPage(Context launchContext, Bundle params) {
        IViewModelDispatch.gotoHelpCenterPage(this, launchContext, params);
    }

    /**
     * sendLogoutSuccessEvent
     */
    default void sendLogoutSuccessToRN() {
        IViewModelDispatch.sendLogoutSuccessToRN(this);
    }

}
