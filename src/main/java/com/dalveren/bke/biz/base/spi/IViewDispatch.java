package com.dalveren.bke.biz.base.spi;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.viewbinding.ViewBinding;

/**
 * Each helper either forwards to a longer IView overload with null for the missing arguments, or
 * ignores the view. b, d, f, h and r do nothing, j, l and n return false, and t returns 0.
 */
public final class IViewDispatch {
    public final static void a(final IView iView, final Activity activity) {
        iView.initUi(activity, (ViewBinding) null);
    }

    public final static void b(final IView iView, final Activity activity, final ViewModel owner, final ViewBinding viewBinding) {
    }

    public final static void c(final IView iView, final Activity activity, final ViewBinding viewBinding) {
        // Passes null for ViewModel and keeps the caller's binding. g does the same for the Fragment
        // overload.
        iView.initUi(activity, (ViewModel) null, viewBinding);
    }

    public final static void d(final IView iView, final Context context) {
    }

    public final static void e(final IView iView, final Fragment fragment) {
        iView.initUi(fragment, (ViewBinding) null);
    }

    public final static void f(final IView iView, final Fragment fragment, final ViewModel owner, final ViewBinding viewBinding) {
    }

    public final static void g(final IView iView, final Fragment fragment, final ViewBinding viewBinding) {
        iView.initUi(fragment, (ViewModel) null, viewBinding);
    }

    public final static void h(final IView iView, final ViewBinding viewBinding) {
    }

    public final static boolean i(final IView iView, final Activity activity, final View view) {
        return iView.onSeabankClick(activity, (ViewBinding) null, view);
    }

    public final static boolean j(final IView iView, final Activity activity, final ViewModel owner, final ViewBinding viewBinding, final View view) {
        return false;
    }

    public final static boolean k(final IView iView, final Activity activity, final ViewBinding viewBinding, final View view) {
        // k and o forward the click with a null ViewModel and keep the caller's binding and view.
        return iView.onSeabankClick(activity, (ViewModel) null, viewBinding, view);
    }

    public final static boolean l(final IView iView, final View view) {
        return false;
    }

    public final static boolean m(final IView iView, final Fragment fragment, final View view) {
        return iView.onSeabankClick(fragment, (ViewBinding) null, view);
    }

    public final static boolean n(final IView iView, final Fragment fragment, final ViewModel owner, final ViewBinding viewBinding, final View view) {
        return false;
    }

    public final static boolean o(final IView iView, final Fragment fragment, final ViewBinding viewBinding, final View view) {
        return iView.onSeabankClick(fragment, (ViewModel) null, viewBinding, view);
    }

    public final static void p(final IView iView) {
        // Forwards a null Activity, so the one-argument Activity overload must cope with null.
        iView.onToolbarBackPressed((Activity) null);
    }

    public final static void q(final IView iView, final Activity activity) {
        iView.onToolbarBackPressed(activity, (ViewBinding) null);
    }

    public final static void r(final IView iView, final Activity activity, final ViewModel owner, final ViewBinding viewBinding) {
    }

    public final static void s(final IView iView, final Activity activity, final ViewBinding viewBinding) {
        iView.onToolbarBackPressed(activity, (ViewModel) null, viewBinding);
    }

    public final static int t(final IView view) {
        return 0;
    }

    // The same helpers under the names that the screens' implementations call them by.
    public static int defaultLayoutId(IView v) { return t(v); }
    public static void initActivityUi(IView v, Activity a) { a(v, a); }
    public static void initActivityUiBinding(IView v, Activity a, ViewBinding b) { c(v, a, b); }
    public static void initActivityUiFull(IView v, Activity a, ViewModel m, ViewBinding b) { b(v, a, m, b); }
    public static void initContextUi(IView v, Context c) { d(v, c); }
    public static void initFragmentUi(IView v, Fragment f) { e(v, f); }
    public static void initFragmentUiFull(IView v, Fragment f, ViewModel m, ViewBinding b) { f(v, f, m, b); }
    public static void initFragmentUiBinding(IView v, Fragment f, ViewBinding b) { g(v, f, b); }
    public static void initBindingUi(IView v, ViewBinding b) { h(v, b); }
    public static boolean onActivityClick(IView v, Activity a, View view) { return i(v, a, view); }
    public static boolean onActivityClickFull(IView v, Activity a, ViewModel m, ViewBinding b, View view) { return j(v, a, m, b, view); }
    public static boolean onActivityBindingClick(IView v, Activity a, ViewBinding b, View view) { return k(v, a, b, view); }
    public static boolean onViewClick(IView v, View view) { return l(v, view); }
    public static boolean onFragmentClick(IView v, Fragment f, View view) { return m(v, f, view); }
    public static boolean onFragmentClickFull(IView v, Fragment f, ViewModel m, ViewBinding b, View view) { return n(v, f, m, b, view); }
    public static boolean onFragmentBindingClick(IView v, Fragment f, ViewBinding b, View view) { return o(v, f, b, view); }
    public static void onToolbarBack(IView v) { p(v); }
    public static void onActivityToolbarBack(IView v, Activity a) { q(v, a); }
    public static void onActivityToolbarBackFull(IView v, Activity a, ViewModel m, ViewBinding b) { r(v, a, m, b); }
    public static void onActivityToolbarBackBinding(IView v, Activity a, ViewBinding b) { s(v, a, b); }
}
