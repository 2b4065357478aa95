/*
 * Supplies the bodies behind IView's default methods as static helpers, each taking the IView as
 * its first argument. The forwarding helpers call back into the IView rather than into each other.
 * Virtual dispatch therefore reaches whichever overload the implementation has overridden. The
 * terminal helpers end each chain with no side effect.
 */
package com.dalveren.bke.biz.base.spi;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.viewbinding.ViewBinding;

/**
 * Each helper either forwards to a longer IView overload with null for the missing arguments, or
 * ignores the view. initActivityUiFull, initContextUi, initFragmentUiFull, initBindingUi and
 * onActivityToolbarBackFull do nothing, onActivityClickFull, onViewClick and onFragmentClickFull
 * return false, and defaultLayoutId returns 0.
 */
public final class IViewDispatch {
    /**
     * First step of the Activity setup chain: adds a null binding and hands off to
     * initUi(Activity, ViewBinding), which by default continues through initActivityUiBinding.
     */
    public final static void initActivityUi(final IView iView, final Activity activity) {
        iView.initUi(activity, (ViewBinding) null);
    }

    /**
     * End of the Activity setup chain; owner is the ViewModel slot and, like the other arguments,
     * is not read.
     */
    public final static void initActivityUiFull(final IView iView, final Activity activity, final ViewModel owner, final ViewBinding viewBinding) {
    }

    public final static void initActivityUiBinding(final IView iView, final Activity activity, final ViewBinding viewBinding) {
        // Passes null for ViewModel and keeps the caller's binding. initFragmentUiBinding does the
        // same for the Fragment overload.
        iView.initUi(activity, (ViewModel) null, viewBinding);
    }

    public final static void initContextUi(final IView iView, final Context context) {
    }

    /**
     * Fragment setup mirrors the Activity chain: fragment alone, then with a null binding, then
     * with a null ViewModel as well, ending in initFragmentUiFull.
     */
    public final static void initFragmentUi(final IView iView, final Fragment fragment) {
        iView.initUi(fragment, (ViewBinding) null);
    }

    public final static void initFragmentUiFull(final IView iView, final Fragment fragment, final ViewModel owner, final ViewBinding viewBinding) {
    }

    public final static void initFragmentUiBinding(final IView iView, final Fragment fragment, final ViewBinding viewBinding) {
        iView.initUi(fragment, (ViewModel) null, viewBinding);
    }

    public final static void initBindingUi(final IView iView, final ViewBinding viewBinding) {
    }

    /**
     * Activity click chain: onActivityClick, then onActivityBindingClick, then
     * onActivityClickFull; the final false travels back up because each step returns the inner
     * call's result.
     */
    public final static boolean onActivityClick(final IView iView, final Activity activity, final View view) {
        return iView.onSeabankClick(activity, (ViewBinding) null, view);
    }

    public final static boolean onActivityClickFull(final IView iView, final Activity activity, final ViewModel owner, final ViewBinding viewBinding, final View view) {
        return false;
    }

    public final static boolean onActivityBindingClick(final IView iView, final Activity activity, final ViewBinding viewBinding, final View view) {
        // onActivityBindingClick and onFragmentBindingClick forward the click with a null ViewModel
        // and keep the caller's binding and view.
        return iView.onSeabankClick(activity, (ViewModel) null, viewBinding, view);
    }

    /**
     * Ends at once, because no longer overload starts with a bare View.
     */
    public final static boolean onViewClick(final IView iView, final View view) {
        return false;
    }

    public final static boolean onFragmentClick(final IView iView, final Fragment fragment, final View view) {
        return iView.onSeabankClick(fragment, (ViewBinding) null, view);
    }

    public final static boolean onFragmentClickFull(final IView iView, final Fragment fragment, final ViewModel owner, final ViewBinding viewBinding, final View view) {
        return false;
    }

    public final static boolean onFragmentBindingClick(final IView iView, final Fragment fragment, final ViewBinding viewBinding, final View view) {
        return iView.onSeabankClick(fragment, (ViewModel) null, viewBinding, view);
    }

    /**
     * Toolbar back has the longest chain: no argument, then a null Activity, then a null binding,
     * then a null ViewModel, ending in onActivityToolbarBackFull; when the chain starts here, the
     * Activity stays null all the way.
     */
    public final static void onToolbarBack(final IView iView) {
        iView.onToolbarBackPressed((Activity) null);
    }

    public final static void onActivityToolbarBack(final IView iView, final Activity activity) {
        iView.onToolbarBackPressed(activity, (ViewBinding) null);
    }

    public final static void onActivityToolbarBackFull(final IView iView, final Activity activity, final ViewModel owner, final ViewBinding viewBinding) {
    }

    public final static void onActivityToolbarBackBinding(final IView iView, final Activity activity, final ViewBinding viewBinding) {
        iView.onToolbarBackPressed(activity, (ViewModel) null, viewBinding);
    }

    /**
     * The IView argument is not read; every IView gets 0 unless it overrides provideLayoutId.
     */
    public final static int defaultLayoutId(final IView view) {
        return 0;
    }
}
