/*
 * Implements the ISetPinCodeActivity callbacks by forwarding almost every call. Each call goes
 * either to the interface's own default body through ISetPinCodeActivity.super, or to a static
 * helper in PortalActivityHelper, BaseActivityHelper, IViewDispatch or IViewModelDispatch that
 * receives this object as its first argument. The one override with logic of its own is the initUi
 * taking an Activity, a ViewModel and a binding: it hides the banner and clears the top margin of
 * verifyCodeView. No fields are declared, so calls share no state here, and the call order is set
 * by whoever drives the callbacks.
 */
package com.dalveren.bke.biz.sdk.container.user.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;

import com.dalveren.bke.biz.base.BaseActivityHelper;
import com.dalveren.bke.biz.base.spi.IViewDispatch;
import com.dalveren.bke.biz.base.spi.IViewModelDispatch;
import com.dalveren.bke.biz.user.data.BaseModelData;
import com.dalveren.bke.biz.user.ui.ISetPinCodeActivity;
import com.dalveren.bke.biz.user.ui.PortalActivityHelper;
import com.dalveren.bke.biz.user.user_updatepwd.databinding.BkeActivitySetpinBinding;
import com.dalveren.bke.lib.commonui.BaseActivity;

/**
 * Several methods share a name (initUi, onSeabankClick, onToolbarBackPressed), and Java picks an
 * overload from the static types of the arguments. So an Activity plus a View reaches
 * IViewDispatch.onActivityClick, while a Fragment plus a View reaches the interface default.
 */
public class SetPinCodeActivityImpl implements ISetPinCodeActivity {
    @Override
    public void setTheme(Activity activity) {
        // ISetPinCodeActivity.super runs the interface's default body; Java allows this form only
        // in a class that names the interface directly in its implements clause.
        ISetPinCodeActivity.super.setTheme(activity);
    }

    @Override
    public boolean dispatchTouchEvent(Activity activity, MotionEvent ev, boolean superResult) {
        // superResult is handed to the default unchanged, and whatever the default returns becomes
        // this method's result.
        return ISetPinCodeActivity.super.dispatchTouchEvent(activity, ev, superResult);
    }

    @Override
    public void initUi(Fragment fragment) {
        ISetPinCodeActivity.super.initUi(fragment);
    }

    @Override
    public boolean onSeabankClick(Fragment fragment, View v) {
        return ISetPinCodeActivity.super.onSeabankClick(fragment, v);
    }

    @Override
    public void initUi(androidx.viewbinding.ViewBinding binding) {
        ISetPinCodeActivity.super.initUi(binding);
    }

    @Override
    public void autoFinger(Activity activity) {
        // The helper receives this instance as well as the activity, so it holds a reference
        // through which it can call any method of this object.
        PortalActivityHelper.autoFinger(this, activity);
    }

    @Override
    public void initUi(Activity activity, ViewModel lifecycleOwner,
            androidx.viewbinding.ViewBinding mBinding) {
        // Precondition: mBinding must really be a BkeActivitySetpinBinding. There is no type
        // check, so any other binding class fails here with ClassCastException, and a null binding
        // passes the cast but fails on the next line.
        BkeActivitySetpinBinding mDataBinding = (BkeActivitySetpinBinding) mBinding;
        // GONE, unlike INVISIBLE, also removes the banner's space from the layout.
        mDataBinding.bkeBanner.setVisibility(View.GONE);
        // This cast assumes verifyCodeView's parent is a RelativeLayout; layout params take their
        // class from the parent, so any other parent type raises ClassCastException.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)
                mDataBinding.verifyCodeView.getLayoutParams();
        // The margin is in pixels, and 0 drops whatever top offset the view had before.
        layoutParams.topMargin = 0;
        // Setting the params back makes the view request a new layout; changing the field on the
        // existing object alone would not re-measure it.
        mDataBinding.verifyCodeView.setLayoutParams(layoutParams);
    }

    @Override
    public String getNoticeScene() {
        return PortalActivityHelper.getNoticeScene(this);
    }

    @Override
    public boolean initNotice(BaseActivity activity, String noticeScene,
            View bke_notice_bell_view, TextView bke_notice_count_view) {
        // The bell and count views are passed through untouched, and the boolean result is exactly
        // the helper's.
        return PortalActivityHelper.initNotice(this, activity, noticeScene,
                bke_notice_bell_view, bke_notice_count_view);
    }

    @Override
    public boolean updateUI(Activity activity, ViewDataBinding binding,
            ViewModel lifecycleOwner, BaseModelData obj) {
        // The binding arrives as a ViewDataBinding and is handed on uncast, together with the
        // model data object.
        return PortalActivityHelper.updateUI(this, activity, binding, lifecycleOwner, obj);
    }

    @Override
    public boolean initData(ViewModel lifecycleOwner) {
        // Despite its name, lifecycleOwner is typed ViewModel; it is handed to IViewModelDispatch
        // together with this instance.
        return IViewModelDispatch.initData(this, lifecycleOwner);
    }

    @Override
    public void handleResources() {
        BaseActivityHelper.handleResources(this);
    }

    @Override
    public int provideLayoutId() {
        // The layout resource id is not fixed in this class; it is whatever
        // IViewDispatch.defaultLayoutId returns for this instance.
        return IViewDispatch.defaultLayoutId(this);
    }

    @Override
    public void onToolbarBackPressed(Activity activity, androidx.viewbinding.ViewBinding viewBinding) {
        // Each of the four onToolbarBackPressed overloads calls a different IViewDispatch method,
        // chosen by which of activity, lifecycleOwner and binding are supplied; this one passes
        // activity and binding.
        IViewDispatch.onActivityToolbarBackBinding(this, activity, viewBinding);
    }

    @Override
    public void sendLogoutSuccessToRN() {
        IViewModelDispatch.sendLogoutSuccessToRN(this);
    }

    @Override
    public boolean onSeabankClick(Activity activity, View v) {
        // Activity-plus-View clicks go to IViewDispatch, while the View-only and
        // Fragment-plus-View overloads fall back to the interface defaults.
        return IViewDispatch.onActivityClick(this, activity, v);
    }

    @Override
    public boolean onSeabankClick(View v) {
        return ISetPinCodeActivity.super.onSeabankClick(v);
    }

    @Override
    public void initUi(Fragment fragment, androidx.viewbinding.ViewBinding viewBinding) {
        // The Fragment initUi overloads split: with a binding only, IViewDispatch handles the
        // call; with a ViewModel as well (next override), the interface default does.
        IViewDispatch.initFragmentUiBinding(this, fragment, viewBinding);
    }

    @Override
    public void initUi(Fragment fragment, ViewModel lifecycleOwner, androidx.viewbinding.ViewBinding viewBinding) {
        ISetPinCodeActivity.super.initUi(fragment, lifecycleOwner, viewBinding);
    }

    @Override
    public void initUi(Activity activity, androidx.viewbinding.ViewBinding viewBinding) {
        // The two-argument Activity initUi goes to IViewDispatch. The three-argument one above
        // does its layout work locally and calls neither IViewDispatch nor the default.
        IViewDispatch.initActivityUiBinding(this, activity, viewBinding);
    }

    @Override
    public boolean onSeabankClick(Fragment fragment, androidx.viewbinding.ViewBinding viewBinding, View v) {
        return IViewDispatch.onFragmentBindingClick(this, fragment, viewBinding, v);
    }

    @Override
    public boolean onSeabankClick(Fragment fragment, ViewModel lifecycleOwner,
            androidx.viewbinding.ViewBinding viewBinding, View v) {
        return ISetPinCodeActivity.super.onSeabankClick(fragment, lifecycleOwner, viewBinding, v);
    }

    @Override
    public boolean onSeabankClick(Activity activity, androidx.viewbinding.ViewBinding viewBinding, View v) {
        return ISetPinCodeActivity.super.onSeabankClick(activity, viewBinding, v);
    }

    @Override
    public void onCreate(Activity activity, Bundle savedInstanceState) {
        // The lifecycle callbacks from onCreate through onRequestPermissionsResult each forward to
        // the matching interface default with the same arguments, adding no behaviour here.
        ISetPinCodeActivity.super.onCreate(activity, savedInstanceState);
    }

    @Override
    public void onStart(Activity activity) {
        ISetPinCodeActivity.super.onStart(activity);
    }

    @Override
    public void onResume(Activity activity) {
        ISetPinCodeActivity.super.onResume(activity);
    }

    @Override
    public void onPause(Activity activity) {
        ISetPinCodeActivity.super.onPause(activity);
    }

    @Override
    public void onStop(Activity activity) {
        ISetPinCodeActivity.super.onStop(activity);
    }

    @Override
    public void onDestroy(Activity activity) {
        ISetPinCodeActivity.super.onDestroy(activity);
    }

    @Override
    public void onSaveInstanceState(Activity activity, Bundle outState) {
        ISetPinCodeActivity.super.onSaveInstanceState(activity, outState);
    }

    @Override
    public void onRestoreInstanceState(Activity activity, Bundle savedInstanceState) {
        ISetPinCodeActivity.super.onRestoreInstanceState(activity, savedInstanceState);
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        ISetPinCodeActivity.super.onActivityResult(activity, requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode,
            String[] permissions, int[] grantResults) {
        ISetPinCodeActivity.super.onRequestPermissionsResult(
                activity, requestCode, permissions, grantResults);
    }

    @Override
    public void processIdleMessage(Activity activity) {
        // Idle-message handling lives entirely in PortalActivityHelper, which gets this instance
        // and the activity.
        PortalActivityHelper.processIdleMessage(this, activity);
    }

    @Override
    public void onWindowFocusChanged(Activity activity, boolean hasFocus) {
        ISetPinCodeActivity.super.onWindowFocusChanged(activity, hasFocus);
    }

    @Override
    public void initUi(Activity activity) {
        // Activity-only initUi uses IViewDispatch.initActivityUi. The Context overload further
        // down uses initContextUi, so an activity passed through a variable typed Context lands
        // there instead.
        IViewDispatch.initActivityUi(this, activity);
    }

    @Override
    public void onRestart(Activity activity) {
        ISetPinCodeActivity.super.onRestart(activity);
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {
        ISetPinCodeActivity.super.onNewIntent(activity, intent);
    }

    @Override
    public void onToolbarBackPressed() {
        IViewDispatch.onToolbarBack(this);
    }

    @Override
    public void onSaveInstanceState(Activity activity,
            Bundle outState, PersistableBundle outPersistentState) {
        ISetPinCodeActivity.super.onSaveInstanceState(activity, outState, outPersistentState);
    }

    @Override
    public void onRestoreInstanceState(Activity activity,
            Bundle savedInstanceState, PersistableBundle persistentState) {
        ISetPinCodeActivity.super.onRestoreInstanceState(
                activity, savedInstanceState, persistentState);
    }

    @Override
    public void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        ISetPinCodeActivity.super.requestPermissions(activity, permissions, requestCode);
    }

    @Override
    public boolean isNeedFinishOnCreate(Activity activity) {
        // The finish decision is made by BaseActivityHelper, and this method returns its boolean
        // unchanged.
        return BaseActivityHelper.isNeedFinishOnCreate(this, activity);
    }

    @Override
    public boolean onSeabankClick(Activity activity, ViewModel lifecycleOwner,
            androidx.viewbinding.ViewBinding viewBinding, View v) {
        // The fullest Activity click overload hands every argument to
        // IViewDispatch.onActivityClickFull, whereas the Fragment overload with the same extra
        // arguments uses the interface default.
        return IViewDispatch.onActivityClickFull(this, activity, lifecycleOwner, viewBinding, v);
    }

    @Override
    public void onToolbarBackPressed(Activity activity) {
        IViewDispatch.onActivityToolbarBack(this, activity);
    }

    @Override
    public void initUi(Context context) {
        IViewDispatch.initContextUi(this, context);
    }

    @Override
    public void initContentView(Activity activity, Bundle args) {
        PortalActivityHelper.initContentView(this, activity, args);
    }

    @Override
    public void onToolbarBackPressed(Activity activity, ViewModel lifecycleOwner,
            androidx.viewbinding.ViewBinding viewBinding) {
        IViewDispatch.onActivityToolbarBackFull(this, activity, lifecycleOwner, viewBinding);
    }

    @Override
    public void gotoHelpCenterPage(Context context, Bundle arg) {
        // The three goto methods differ only in which IViewModelDispatch method they call; each
        // passes this instance, the context and the Bundle as given.
        IViewModelDispatch.gotoHelpCenterPage(this, context, arg);
    }

    @Override
    public void gotoLoginPage(Context context, Bundle arg) {
        IViewModelDispatch.gotoLoginPage(this, context, arg);
    }

    @Override
    public void gotoMainPage(Context context, Bundle arg) {
        IViewModelDispatch.gotoMainPage(this, context, arg);
    }
}
