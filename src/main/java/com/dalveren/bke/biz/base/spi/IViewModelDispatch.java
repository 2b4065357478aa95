package com.dalveren.bke.biz.base.spi;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModel;

/**
 * None of these helpers calls the IViewModel. The void ones do nothing and d always returns false.
 */
public final class IViewModelDispatch {
    public final static void a(final IViewModel viewmodel, final Context context, final Bundle bundle) {
    }

    public final static void b(final IViewModel viewmodel, final Context context, final Bundle bundle) {
    }

    public final static void c(final IViewModel viewmodel, final Context context, final Bundle bundle) {
    }

    public final static boolean d(final IViewModel viewmodel, final ViewModel viewBinding) {
        return false;
    }

    public final static void e(final IViewModel viewmodel) {
    }

    // The same helpers under the names that the screens' implementations call them by.
    public static void notifyLogin(IViewModel v, Context c, Bundle b) { a(v, c, b); }
    public static void gotoLoginPage(IViewModel v, Context c, Bundle b) { a(v, c, b); }
    public static void notifyMain(IViewModel v, Context c, Bundle b) { b(v, c, b); }
    public static void gotoMainPage(IViewModel v, Context c, Bundle b) { b(v, c, b); }
    public static void notifyHelpCenter(IViewModel v, Context c, Bundle b) { c(v, c, b); }
    public static void gotoHelpCenterPage(IViewModel v, Context c, Bundle b) { c(v, c, b); }
    public static boolean initDataDefault(IViewModel v, ViewModel m) { return d(v, m); }
    public static boolean initOwnerData(IViewModel v, ViewModel m) { return d(v, m); }
    public static void onLogoutSuccess(IViewModel v) { e(v); }
}
