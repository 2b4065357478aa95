package com.dalveren.bke.biz.base.spi;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModel;

public interface IViewModel {


    /**
     * IViewModelDispatch.d returns false here without calling any IViewModel method.
     */
    default boolean initData(ViewModel fragment) {
        return IViewModelDispatch.d(this, fragment);
    }

    /**
     * go to login page
     */
    default void gotoLoginPage(Context launchContext, Bundle params) {
        IViewModelDispatch.a(this, launchContext, params);
    }

    /**
     * go to main page
     */
    default void gotoMainPage(Context launchContext, Bundle params) {
        IViewModelDispatch.b(this, launchContext, params);
    }

    /**
     * go to helpcenter
     */
    default void gotoHelpCenterPage(Context launchContext, Bundle params) {
        IViewModelDispatch.c(this, launchContext, params);
    }

    /**
     * sendLogoutSuccessEvent
     */
    default void sendLogoutSuccessToRN() {
        IViewModelDispatch.e(this);
    }

}
