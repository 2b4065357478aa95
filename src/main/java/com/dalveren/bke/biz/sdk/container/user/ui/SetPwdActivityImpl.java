/*
 * Implements the ISetPwdActivity callbacks, mostly by forwarding each call, either to the
 * interface default through ISetPwdActivity.super or to a static helper (SetPwdHelper,
 * PortalActivityHelper, BaseActivityHelper, IViewDispatch, IViewModelDispatch) that gets this
 * object as its first argument. Its own logic is small: updateUI hides the banner when the binding
 * is a BkeActivitySetpwdBinding before delegating, and needUpdateDialog always answers false.
 * Password-layout binding and UI updates go through SetPwdHelper, while notice, finger, idle and
 * content-view handling go through PortalActivityHelper. No fields are declared, so calls share no
 * state here, and the calling order is set by the host.
 */
package com.dalveren.bke.biz.sdk.container.user.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;

import com.dalveren.bke.biz.base.BaseActivityHelper;
import com.dalveren.bke.biz.base.spi.IViewDispatch;
import com.dalveren.bke.biz.base.spi.IViewModelDispatch;
import com.dalveren.bke.biz.user.data.BaseModelData;
import com.dalveren.bke.biz.user.ui.ISetPwdActivity;
import com.dalveren.bke.biz.user.ui.PortalActivityHelper;
import com.dalveren.bke.biz.user.ui.SetPwdActivity;
import com.dalveren.bke.biz.user.ui.SetPwdHelper;
import com.dalveren.bke.biz.user.user_register.databinding.BkeActivitySetpwdBinding;
import com.dalveren.bke.biz.user.viewmodel.SetPwdViewModel;
import com.dalveren.bke.lib.commonui.BaseActivity;

/**
 * Overloads of initUi, onSeabankClick and onToolbarBackPressed are resolved from the static
 * argument types, so which helper or default runs depends on the exact parameter list the caller
 * uses.
 */
public class SetPwdActivityImpl implements ISetPwdActivity {
    @Override
    public View bindPwdLayoutView(SetPwdActivity activity,
            BkeActivitySetpwdBinding binding, SetPwdViewModel viewModel) {
        // The parameters are already the concrete activity, binding and view model types, so no
        // cast is needed; the returned View is whatever SetPwdHelper produces.
        return SetPwdHelper.bindSetPwdLayoutView(this, activity, binding, viewModel);
    }

    @Override
    public boolean updateUI(Activity activity, ViewDataBinding binding, ViewModel lifecycleOwner,
            BaseModelData obj) {

        // The instanceof check guards the cast: a binding of another class, or null, skips the
        // banner step but is still handed to SetPwdHelper below.
        if (binding instanceof BkeActivitySetpwdBinding) {
            BkeActivitySetpwdBinding mBinding = (BkeActivitySetpwdBinding) binding;
            // This runs on every updateUI call, before the helper does; setting an already hidden
            // banner to GONE again changes nothing.
            mBinding.bkeBanner.setVisibility(View.GONE);
        }
        // The result is the helper's boolean, whether or not the banner step ran.
        return SetPwdHelper.updateUI(this, activity, binding, lifecycleOwner, obj);
    }

    @Override
    public void autoFinger(Activity activity) {
        PortalActivityHelper.autoFinger(this, activity);
    }

    @Override
    public boolean needUpdateDialog() {
        // Constant answer: this implementation reports that no update dialog is needed, regardless
        // of any state.
        return false;
    }

    @Override
    public void setTheme(Activity activity) {
        // ISetPwdActivity.super calls the interface's default body; the form is legal because the
        // class implements ISetPwdActivity directly.
        ISetPwdActivity.super.setTheme(activity);
    }

    @Override
    public boolean dispatchTouchEvent(Activity activity, MotionEvent ev, boolean superResult) {
        // The superResult flag reaches the default as given, and the default's return value is
        // returned unchanged.
        return ISetPwdActivity.super.dispatchTouchEvent(activity, ev, superResult);
    }

    @Override
    public void initUi(Fragment fragment) {
        ISetPwdActivity.super.initUi(fragment);
    }

    @Override
    public boolean onSeabankClick(Fragment fragment, View v) {
        return ISetPwdActivity.super.onSeabankClick(fragment, v);
    }

    @Override
    public void initUi(androidx.viewbinding.ViewBinding binding) {
        ISetPwdActivity.super.initUi(binding);
    }

    @Override
    public String getNoticeScene() {
        // Both the notice scene and the notice setup below come from PortalActivityHelper, which
        // gets this instance each time.
        return PortalActivityHelper.getNoticeScene(this);
    }

    @Override
    public boolean initNotice(BaseActivity activity, String noticeScene, View bke_notice_bell_view,
            TextView bke_notice_count_view) {
        return PortalActivityHelper.initNotice(this, activity,
                noticeScene, bke_notice_bell_view, bke_notice_count_view);
    }

    @Override
    public boolean initData(ViewModel lifeCycleOwner) {
        // lifeCycleOwner is typed ViewModel and is passed on, with this instance, to
        // IViewModelDispatch.
        return IViewModelDispatch.initData(this, lifeCycleOwner);
    }

    @Override
    public void handleResources() {
        BaseActivityHelper.handleResources(this);
    }

    @Override
    public int provideLayoutId() {
        // The layout id is not fixed here; it is whatever IViewDispatch.defaultLayoutId returns
        // for this instance.
        return IViewDispatch.defaultLayoutId(this);
    }

    @Override
    public void onToolbarBackPressed(Activity activity,
            androidx.viewbinding.ViewBinding viewBinding) {
        // Each onToolbarBackPressed overload calls a different IViewDispatch method, chosen by
        // which of activity, lifecycleOwner and binding are present; this one passes activity and
        // binding.
        IViewDispatch.onActivityToolbarBackBinding(this, activity, viewBinding);
    }

    @Override
    public void sendLogoutSuccessToRN() {
        IViewModelDispatch.sendLogoutSuccessToRN(this);
    }

    @Override
    public boolean onSeabankClick(Activity activity, View v) {
        // Activity-plus-View clicks go to IViewDispatch, while the View-only and
        // Fragment-plus-View overloads use the interface defaults.
        return IViewDispatch.onActivityClick(this, activity, v);
    }

    @Override
    public boolean onSeabankClick(View v) {
        return ISetPwdActivity.super.onSeabankClick(v);
    }

    @Override
    public void initUi(Fragment fragment, androidx.viewbinding.ViewBinding viewBinding) {
        // Fragment initUi with only a binding goes to IViewDispatch; adding a ViewModel (next
        // override) switches to the interface default.
        IViewDispatch.initFragmentUiBinding(this, fragment, viewBinding);
    }

    @Override
    public void initUi(Fragment fragment, ViewModel lifecycleOwner, androidx.viewbinding.ViewBinding viewBinding) {
        ISetPwdActivity.super.initUi(fragment, lifecycleOwner, viewBinding);
    }

    @Override
    public void initUi(Activity activity, androidx.viewbinding.ViewBinding viewBinding) {
        IViewDispatch.initActivityUiBinding(this, activity, viewBinding);
    }

    @Override
    public void initUi(Activity activity, ViewModel lifecycleOwner, androidx.viewbinding.ViewBinding viewBinding) {
        // Unlike the other two Activity initUi overloads, which call IViewDispatch, this
        // three-argument one only runs the interface default.
        ISetPwdActivity.super.initUi(activity, lifecycleOwner, viewBinding);
    }

    @Override
    public boolean onSeabankClick(Fragment fragment, androidx.viewbinding.ViewBinding viewBinding, View v) {
        return IViewDispatch.onFragmentBindingClick(this, fragment, viewBinding, v);
    }

    @Override
    public boolean onSeabankClick(Fragment fragment, ViewModel lifecycleOwner,
            androidx.viewbinding.ViewBinding viewBinding, View v) {
        return ISetPwdActivity.super.onSeabankClick(fragment, lifecycleOwner, viewBinding, v);
    }

    @Override
    public boolean onSeabankClick(Activity activity, androidx.viewbinding.ViewBinding viewBinding, View v) {
        return ISetPwdActivity.super.onSeabankClick(activity, viewBinding, v);
    }

    @Override
    public void onCreate(Activity activity, Bundle savedInstanceState) {
        // The lifecycle callbacks from onCreate through onRequestPermissionsResult each forward to
        // the matching interface default with unchanged arguments.
        ISetPwdActivity.super.onCreate(activity, savedInstanceState);
    }

    @Override
    public void onStart(Activity activity) {
        ISetPwdActivity.super.onStart(activity);
    }

    @Override
    public void onResume(Activity activity) {
        ISetPwdActivity.super.onResume(activity);
    }

    @Override
    public void onPause(Activity activity) {
        ISetPwdActivity.super.onPause(activity);
    }

    @Override
    public void onStop(Activity activity) {
        ISetPwdActivity.super.onStop(activity);
    }

    @Override
    public void onDestroy(Activity activity) {
        ISetPwdActivity.super.onDestroy(activity);
    }

    @Override
    public void onSaveInstanceState(Activity activity, Bundle outState) {
        ISetPwdActivity.super.onSaveInstanceState(activity, outState);
    }

    @Override
    public void onRestoreInstanceState(Activity activity, Bundle savedInstanceState) {
        ISetPwdActivity.super.onRestoreInstanceState(activity, savedInstanceState);
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        ISetPwdActivity.super.onActivityResult(activity, requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode,
            String[] permissions, int[] grantResults) {
        ISetPwdActivity.super.onRequestPermissionsResult(
                activity, requestCode, permissions, grantResults);
    }

    @Override
    public void processIdleMessage(Activity activity) {
        // Idle-message handling is done entirely by PortalActivityHelper with this instance and
        // the activity.
        PortalActivityHelper.processIdleMessage(this, activity);
    }

    @Override
    public void onWindowFocusChanged(Activity activity, boolean hasFocus) {
        ISetPwdActivity.super.onWindowFocusChanged(activity, hasFocus);
    }

    @Override
    public void initUi(Activity activity) {
        // An activity passed through a variable typed Context resolves to the Context overload
        // below, which calls initContextUi instead of initActivityUi.
        IViewDispatch.initActivityUi(this, activity);
    }

    @Override
    public void onRestart(Activity activity) {
        ISetPwdActivity.super.onRestart(activity);
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {
        ISetPwdActivity.super.onNewIntent(activity, intent);
    }

    @Override
    public void onToolbarBackPressed() {
        IViewDispatch.onToolbarBack(this);
    }

    @Override
    public void onSaveInstanceState(Activity activity, Bundle outState,
            PersistableBundle outPersistentState) {
        ISetPwdActivity.super.onSaveInstanceState(activity, outState, outPersistentState);
    }

    @Override
    public void onRestoreInstanceState(Activity activity, Bundle savedInstanceState,
            PersistableBundle persistentState) {
        ISetPwdActivity.super.onRestoreInstanceState(activity, savedInstanceState, persistentState);
    }

    @Override
    public void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        ISetPwdActivity.super.requestPermissions(activity, permissions, requestCode);
    }

    @Override
    public boolean isNeedFinishOnCreate(Activity activity) {
        // BaseActivityHelper decides whether the activity should finish during creation, and its
        // boolean is returned as is.
        return BaseActivityHelper.isNeedFinishOnCreate(this, activity);
    }

    @Override
    public boolean onSeabankClick(Activity activity, ViewModel lifecycleOwner,
            androidx.viewbinding.ViewBinding viewBinding, View v) {
        // The fullest Activity click overload hands every argument to
        // IViewDispatch.onActivityClickFull, unlike its Fragment counterpart, which uses the
        // interface default.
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
        // Content-view setup is delegated with the launch Bundle passed on untouched.
        PortalActivityHelper.initContentView(this, activity, args);
    }

    @Override
    public void onToolbarBackPressed(Activity activity, ViewModel lifecycleOwner,
            androidx.viewbinding.ViewBinding viewBinding) {
        IViewDispatch.onActivityToolbarBackFull(this, activity, lifecycleOwner, viewBinding);
    }

    @Override
    public void gotoHelpCenterPage(Context context, Bundle arg) {
        // The three goto methods differ only in the IViewModelDispatch method they call; each
        // passes this instance, the context and the Bundle as received.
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
