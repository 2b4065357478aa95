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
        return IViewDispatch.t(this);
    }

    default void initUi(Activity activity) {
        IViewDispatch.a(this, activity);
    }

    default void initUi(Fragment fragment) {
        IViewDispatch.e(this, fragment);
    }

    default void initUi(Context context) {
        IViewDispatch.d(this, context);
    }

    default void initUi(androidx.viewbinding.ViewBinding viewBinding) {
        IViewDispatch.h(this, viewBinding);
    }

    default void initUi(Activity activity, androidx.viewbinding.ViewBinding viewBinding) {
        IViewDispatch.c(this, activity, viewBinding);
    }

    default void initUi(Fragment fragment, androidx.viewbinding.ViewBinding viewBinding) {
        IViewDispatch.g(this, fragment, viewBinding);
    }

    default void initUi(Activity activity, ViewModel fragment, androidx.viewbinding.ViewBinding viewBinding) {
        IViewDispatch.b(this, activity, fragment, viewBinding);
    }

    default void initUi(Fragment fragment, ViewModel fragment2, androidx.viewbinding.ViewBinding viewBinding) {
        IViewDispatch.f(this, fragment, fragment2, viewBinding);
    }

    default void onToolbarBackPressed() {
        IViewDispatch.p(this);
    }

    default void onToolbarBackPressed(Activity activity) {
        IViewDispatch.q(this, activity);
    }

    default void onToolbarBackPressed(Activity activity, androidx.viewbinding.ViewBinding viewBinding) {
        IViewDispatch.s(this, activity, viewBinding);
    }

    default void onToolbarBackPressed(Activity activity, ViewModel fragment, androidx.viewbinding.ViewBinding viewBinding) {
        IViewDispatch.r(this, activity, fragment, viewBinding);
    }

    /**
     * The dispatch helpers that skip the view return false for this family.
     */
    default boolean onSeabankClick(View view) {
        return IViewDispatch.l(this, view);
    }

    default boolean onSeabankClick(Activity activity, View view) {
        return IViewDispatch.i(this, activity, view);
    }

    default boolean onSeabankClick(Activity activity, androidx.viewbinding.ViewBinding viewBinding, View view) {
        return IViewDispatch.k(this, activity, viewBinding, view);
    }

    default boolean onSeabankClick(Fragment fragment, View view) {
        return IViewDispatch.m(this, fragment, view);
    }

    default boolean onSeabankClick(Fragment fragment, androidx.viewbinding.ViewBinding viewBinding, View view) {
        return IViewDispatch.o(this, fragment, viewBinding, view);
    }

    default boolean onSeabankClick(Activity activity, ViewModel fragment, androidx.viewbinding.ViewBinding viewBinding, View view) {
        return IViewDispatch.j(this, activity, fragment, viewBinding, view);
    }

    default boolean onSeabankClick(Fragment fragment, ViewModel fragment2, androidx.viewbinding.ViewBinding viewBinding, View view) {
        return IViewDispatch.n(this, fragment, fragment2, viewBinding, view);
    }

}
