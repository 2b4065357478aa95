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
        return IViewDispatch.t(view);
    }

    public static void initUi(IView view, Activity activity) {
        IViewDispatch.a(view, activity);
    }

    public static void initUi(IView view, Fragment fragment) {
        IViewDispatch.e(view, fragment);
    }

    public static void initUi(IView view, Context context) {
        IViewDispatch.d(view, context);
    }

    public static void initUi(IView view, ViewBinding viewBinding) {
        IViewDispatch.h(view, viewBinding);
    }

    public static void initUi(IView view, Activity activity, ViewBinding viewBinding) {
        IViewDispatch.c(view, activity, viewBinding);
    }

    public static void initUi(IView view, Fragment fragment, ViewBinding viewBinding) {
        IViewDispatch.g(view, fragment, viewBinding);
    }

    public static void initUi(IView view, Activity activity, ViewModel viewModel, ViewBinding viewBinding) {
        IViewDispatch.b(view, activity, viewModel, viewBinding);
    }

    public static void initUi(IView view, Fragment fragment, ViewModel viewModel, ViewBinding viewBinding) {
        IViewDispatch.f(view, fragment, viewModel, viewBinding);
    }

    public static void onToolbarBackPressed(IView view) {
        IViewDispatch.p(view);
    }

    public static void onToolbarBackPressed(IView view, Activity activity) {
        IViewDispatch.q(view, activity);
    }

    public static void onToolbarBackPressed(IView view, Activity activity, ViewBinding viewBinding) {
        IViewDispatch.s(view, activity, viewBinding);
    }

    public static void onToolbarBackPressed(IView view, Activity activity, ViewModel viewModel, ViewBinding viewBinding) {
        IViewDispatch.r(view, activity, viewModel, viewBinding);
    }

    public static boolean onSeabankClick(IView view, View v) {
        return IViewDispatch.l(view, v);
    }

    public static boolean onSeabankClick(IView view, Activity activity, View v) {
        return IViewDispatch.i(view, activity, v);
    }

    public static boolean onSeabankClick(IView view, Fragment fragment, View v) {
        return IViewDispatch.m(view, fragment, v);
    }

    public static boolean onSeabankClick(IView view, Activity activity, ViewBinding viewBinding, View v) {
        return IViewDispatch.k(view, activity, viewBinding, v);
    }

    public static boolean onSeabankClick(IView view, Fragment fragment, ViewBinding viewBinding, View v) {
        return IViewDispatch.o(view, fragment, viewBinding, v);
    }

    public static boolean onSeabankClick(IView view, Activity activity, ViewModel viewModel, ViewBinding viewBinding, View v) {
        return IViewDispatch.j(view, activity, viewModel, viewBinding, v);
    }

    public static boolean onSeabankClick(IView view, Fragment fragment, ViewModel viewModel, ViewBinding viewBinding, View v) {
        return IViewDispatch.n(view, fragment, viewModel, viewBinding, v);
    }
}
