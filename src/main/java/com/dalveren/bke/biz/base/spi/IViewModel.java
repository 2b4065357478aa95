package com.dalveren.bke.biz.base.spi;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.l1;

public interface IViewModel {


    /**
     * IViewModelDispatch.d returns false here without calling any IViewModel method.
     */
    boolean initData(l1 fragment);

    /**
     * go to login page
     */
    void gotoLoginPage(Context launchContext, Bundle params);

    /**
     * go to main page
     */
    void gotoMainPage(Context launchContext, Bundle params);

    /**
     * go to helpcenter
     */
    void gotoHelpCenterPage(Context launchContext, Bundle params);

    /**
     * sendLogoutSuccessEvent
     */
    void sendLogoutSuccessToRN();

}
