package com.dalveren.bke.biz.base.spi;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModel;

/** The IViewModel default bodies by their method names (see IViewModelDispatch). */
public final class ViewModelDispatchHelper {
    private ViewModelDispatchHelper() {
    }

    public static boolean initData(IViewModel impl, ViewModel viewModel) {
        return IViewModelDispatch.initData(impl, viewModel);
    }

    public static void gotoLoginPage(IViewModel impl, Context context, Bundle params) {
        IViewModelDispatch.gotoLoginPage(impl, context, params);
    }

    public static void gotoMainPage(IViewModel impl, Context context, Bundle params) {
        IViewModelDispatch.gotoMainPage(impl, context, params);
    }

    public static void gotoHelpCenterPage(IViewModel impl, Context context, Bundle params) {
        IViewModelDispatch.gotoHelpCenterPage(impl, context, params);
    }

    public static void sendLogoutSuccessToRN(IViewModel impl) {
        IViewModelDispatch.sendLogoutSuccessToRN(impl);
    }
}
