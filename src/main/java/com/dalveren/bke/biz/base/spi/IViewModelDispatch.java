package com.dalveren.bke.biz.base.spi;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModel;

/**
 * None of these helpers calls the IViewModel. The void ones do nothing and initData always returns false.
 */
public final class IViewModelDispatch {
    public final static void gotoLoginPage(final IViewModel viewmodel, final Context context, final Bundle bundle) {
    }

    public final static void gotoMainPage(final IViewModel viewmodel, final Context context, final Bundle bundle) {
    }

    public final static void gotoHelpCenterPage(final IViewModel viewmodel, final Context context, final Bundle bundle) {
    }

    public final static boolean initData(final IViewModel viewmodel, final ViewModel viewModel) {
        return false;
    }

    public final static void sendLogoutSuccessToRN(final IViewModel viewmodel) {
    }
}
