package com.dalveren.bke.biz.user.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.dalveren.bke.biz.base.spi.IView;
import com.dalveren.bke.biz.base.spi.IViewModel;

/**
 * The login fragments' contract with their registered implementation: the fragment's lifecycle,
 * the view and view-model hooks, and the login tracking and error hooks. Every method has a
 * default, so a fragment without a registered implementation runs with its own behaviour.
 */
public interface ILoginBaseFragment extends IView, IViewModel {

    default void onAttach(Fragment fragment, Activity activity) {
    }

    default void onAttach(Fragment fragment, Context context) {
    }

    default void onCreate(@NonNull Fragment fragment, Bundle savedInstanceState) {
    }

    default View onCreateView(Fragment fragment, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    default void onViewCreated(Fragment fragment, View view, Bundle savedInstanceState) {
    }

    default void onActivityCreated(Fragment fragment, Bundle savedInstanceState) {
    }

    default void onViewStateRestored(Fragment fragment, Bundle savedInstanceState) {
    }

    default void onStart(Fragment fragment) {
    }

    default void onResume(Fragment fragment) {
    }

    default void onPause(Fragment fragment) {
    }

    default void onStop(Fragment fragment) {
    }

    default void onSaveInstanceState(Fragment fragment, Bundle outState) {
    }

    default void onDestroyView(Fragment fragment) {
    }

    default void onDestroy(@NonNull Fragment fragment) {
    }

    default void onDetach(Fragment fragment) {
    }

    default void onLowMemory(Fragment fragment) {
    }

    default void onConfigurationChanged(Fragment fragment, Configuration newConfig) {
    }

    default void onActivityResult(Fragment fragment, int requestCode, int resultCode, Intent data) {
    }

    default void requestPermissions(Fragment fragment, String[] permissions, int requestCode) {
    }

    default void onRequestPermissionsResult(Fragment fragment, int requestCode, String[] permissions, int[] grantResults) {
    }

    /** Tracks a login attempt, with the code of its result. */
    default void trackingLogin(String errorCode) {
        LoginBaseFragmentHelper.onLoginBaseError(this, errorCode);
    }

    default void trackingEyeIconClick() {
        LoginBaseFragmentHelper.onLoginBaseEyeIconClick(this);
    }

    /** The password was wrong too often. */
    default void pwdExceedError(LoginBaseFragment fragment, String errorCode) {
        LoginBaseFragmentHelper.onLoginBaseMessage(this, fragment, errorCode);
    }

    default void errorCodeResulted(Activity activity, String errorCode) {
        LoginBaseFragmentHelper.onLoginBaseResult(this, activity, errorCode);
    }

    /** Whether an inactive account is sent to registration; false by default. */
    default boolean needGotoRegisterActivityWhenAccountInactive() {
        return LoginBaseFragmentHelper.isLoginBaseHandled(this);
    }

    /** True when the implementation took the "forgot password" click itself. */
    default boolean onResetPwd() {
        return false;
    }
}
