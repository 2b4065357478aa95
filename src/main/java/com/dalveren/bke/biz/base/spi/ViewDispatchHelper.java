package com.dalveren.bke.biz.base.spi;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.viewbinding.ViewBinding;

/**
 * The IView default bodies by their method names, for implementations that override a method and
 * still want the default: each forwards to the IViewDispatch helper of that overload.
 */
public final class ViewDispatchHelper {
    private ViewDispatchHelper() {
    }

    public static int provideLayoutId(IView view) {
        return IViewDispatch.defaultLayoutId(view);
    }

    public static void initUi(IView view, Activity activity) {
        IViewDispatch.initActivityUi(view, activity);
    }

    public static void initUi(IView view, Fragment fragment) {
        IViewDispatch.initFragmentUi(view, fragment);
    }

    public static void initUi(IView view, Context context) {
        IViewDispatch.initContextUi(view, context);
    }

    public static void initUi(IView view, ViewBinding viewBinding) {
        IViewDispatch.initBindingUi(view, viewBinding);
    }

    public static void initUi(IView view, Activity activity, ViewBinding viewBinding) {
        IViewDispatch.initActivityUiBinding(view, activity, viewBinding);
    }

    public static void initUi(IView view, Fragment fragment, ViewBinding viewBinding) {
        IViewDispatch.initFragmentUiBinding(view, fragment, viewBinding);
    }

    public static void initUi(IView view, Activity activity, ViewModel viewModel, ViewBinding viewBinding) {
        IViewDispatch.initActivityUiFull(view, activity, viewModel, viewBinding);
    }

    public static void initUi(IView view, Fragment fragment, ViewModel viewModel, ViewBinding viewBinding) {
        IViewDispatch.initFragmentUiFull(view, fragment, viewModel, viewBinding);
    }

    public static void onToolbarBackPressed(IView view) {
        IViewDispatch.onToolbarBack(view);
    }

    public static void onToolbarBackPressed(IView view, Activity activity) {
        IViewDispatch.onActivityToolbarBack(view, activity);
    }

    public static void onToolbarBackPressed(IView view, Activity activity, ViewBinding viewBinding) {
        IViewDispatch.onActivityToolbarBackBinding(view, activity, viewBinding);
    }

    public static void onToolbarBackPressed(IView view, Activity activity, ViewModel viewModel, ViewBinding viewBinding) {
        IViewDispatch.onActivityToolbarBackFull(view, activity, viewModel, viewBinding);
    }

    public static boolean onSeabankClick(IView view, View v) {
        return IViewDispatch.onViewClick(view, v);
    }

    public static boolean onSeabankClick(IView view, Activity activity, View v) {
        return IViewDispatch.onActivityClick(view, activity, v);
    }

    public static boolean onSeabankClick(IView view, Fragment fragment, View v) {
        return IViewDispatch.onFragmentClick(view, fragment, v);
    }

    public static boolean onSeabankClick(IView view, Activity activity, ViewBinding viewBinding, View v) {
        return IViewDispatch.onActivityBindingClick(view, activity, viewBinding, v);
    }

    public static boolean onSeabankClick(IView view, Fragment fragment, ViewBinding viewBinding, View v) {
        return IViewDispatch.onFragmentBindingClick(view, fragment, viewBinding, v);
    }

    public static boolean onSeabankClick(IView view, Activity activity, ViewModel viewModel, ViewBinding viewBinding, View v) {
        return IViewDispatch.onActivityClickFull(view, activity, viewModel, viewBinding, v);
    }

    public static boolean onSeabankClick(IView view, Fragment fragment, ViewModel viewModel, ViewBinding viewBinding, View v) {
        return IViewDispatch.onFragmentClickFull(view, fragment, viewModel, viewBinding, v);
    }
}
