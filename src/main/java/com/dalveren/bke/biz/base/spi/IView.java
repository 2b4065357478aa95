/*
 * Declares a screen's UI hooks (layout id, UI setup, toolbar back, click handling) as default
 * methods that each delegate to a static IViewDispatch helper. The helpers call back into this
 * IView, so a short overload climbs to the longest overload with the same leading argument, and an
 * implementation usually overrides only that one. Overriding a shorter overload instead stops the
 * chain there.
 */
package com.dalveren.bke.biz.base.spi;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;

/**
 * Screen contract. IViewDispatch routes several shorter overloads to longer ones and passes null
 * for the arguments a caller lacks. Implementations of the longer overloads must therefore accept
 * null binding, ViewModel and Activity values.
 */
public interface IView {

    default int provideLayoutId() {
        return IViewDispatch.defaultLayoutId(this);
    }

    /**
     * Example: initUi(activity) calls initUi(activity, null binding), which calls initUi(activity,
     * null ViewModel, null binding); if that three-argument overload is not overridden, the chain
     * ends doing nothing.
     */
    default void initUi(Activity activity) {
        IViewDispatch.initActivityUi(this, activity);
    }

    default void initUi(Fragment fragment) {
        IViewDispatch.initFragmentUi(this, fragment);
    }

    /**
     * The Context-only and ViewBinding-only overloads do not forward to any other overload.
     */
    default void initUi(Context context) {
        IViewDispatch.initContextUi(this, context);
    }

    default void initUi(androidx.viewbinding.ViewBinding viewBinding) {
        IViewDispatch.initBindingUi(this, viewBinding);
    }

    default void initUi(Activity activity, androidx.viewbinding.ViewBinding viewBinding) {
        IViewDispatch.initActivityUiBinding(this, activity, viewBinding);
    }

    default void initUi(Fragment fragment, androidx.viewbinding.ViewBinding viewBinding) {
        IViewDispatch.initFragmentUiBinding(this, fragment, viewBinding);
    }

    default void initUi(Activity activity, ViewModel viewModel, androidx.viewbinding.ViewBinding viewBinding) {
        IViewDispatch.initActivityUiFull(this, activity, viewModel, viewBinding);
    }

    default void initUi(Fragment fragment, ViewModel viewModel, androidx.viewbinding.ViewBinding viewBinding) {
        IViewDispatch.initFragmentUiFull(this, fragment, viewModel, viewBinding);
    }

    /**
     * With no argument this still reaches the three-argument overload, passing a null Activity as
     * well as a null ViewModel and binding.
     */
    default void onToolbarBackPressed() {
        IViewDispatch.onToolbarBack(this);
    }

    default void onToolbarBackPressed(Activity activity) {
        IViewDispatch.onActivityToolbarBack(this, activity);
    }

    default void onToolbarBackPressed(Activity activity, androidx.viewbinding.ViewBinding viewBinding) {
        IViewDispatch.onActivityToolbarBackBinding(this, activity, viewBinding);
    }

    default void onToolbarBackPressed(Activity activity, ViewModel viewModel, androidx.viewbinding.ViewBinding viewBinding) {
        IViewDispatch.onActivityToolbarBackFull(this, activity, viewModel, viewBinding);
    }

    /**
     * A bare View is not forwarded anywhere, so this yields false unless it is overridden.
     */
    default boolean onSeabankClick(View view) {
        return IViewDispatch.onViewClick(this, view);
    }

    /**
     * Each click overload returns the boolean produced at the end of its chain;
     * onSeabankClick(activity, view) reaches the four-argument Activity overload with a null
     * ViewModel and binding, and false comes back if that overload is not overridden.
     */
    default boolean onSeabankClick(Activity activity, View view) {
        return IViewDispatch.onActivityClick(this, activity, view);
    }

    default boolean onSeabankClick(Activity activity, androidx.viewbinding.ViewBinding viewBinding, View view) {
        return IViewDispatch.onActivityBindingClick(this, activity, viewBinding, view);
    }

    /**
     * Fragment clicks climb the same way, ending at the four-argument Fragment overload.
     */
    default boolean onSeabankClick(Fragment fragment, View view) {
        return IViewDispatch.onFragmentClick(this, fragment, view);
    }

    default boolean onSeabankClick(Fragment fragment, androidx.viewbinding.ViewBinding viewBinding, View view) {
        return IViewDispatch.onFragmentBindingClick(this, fragment, viewBinding, view);
    }

    default boolean onSeabankClick(Activity activity, ViewModel viewModel, androidx.viewbinding.ViewBinding viewBinding, View view) {
        return IViewDispatch.onActivityClickFull(this, activity, viewModel, viewBinding, view);
    }

    default boolean onSeabankClick(Fragment fragment, ViewModel viewModel, androidx.viewbinding.ViewBinding viewBinding, View view) {
        return IViewDispatch.onFragmentClickFull(this, fragment, viewModel, viewBinding, view);
    }

}
