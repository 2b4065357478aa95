/*
 * Plugs login-screen behaviour into the user module by forwarding almost every call to shared
 * handlers. Navigation, data setup and the logout notice go to IViewModelDispatch. Every activity
 * lifecycle, state-saving, touch, result and permission callback goes to
 * ActivityLifecycleDelegate. Each call passes this instance first, so the handler can call back
 * into the ILogin it serves. The few answers given here are fixed: quick login by default, false
 * for info recovery and account switching, and the pin-login switch read from UserConfig.
 */
package com.dalveren.bke.biz.sdk.container.user.implement;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.MotionEvent;

import androidx.lifecycle.ViewModel;

import com.dalveren.bke.biz.base.spi.ActivityLifecycleDelegate;
import com.dalveren.bke.biz.base.spi.IViewModelDispatch;
import com.dalveren.bke.biz.sdk.container.user.config.UserConfig;
import com.dalveren.bke.biz.user.constant.LoginType;
import com.dalveren.bke.biz.user.ui.ILogin;

public class LoginImpl implements ILogin {

    @Override
    public void gotoLoginPage(Context context, Bundle bundle) {
        IViewModelDispatch.gotoLoginPage(this, context, bundle);
    }

    @Override
    public void gotoMainPage(Context context, Bundle bundle) {
        IViewModelDispatch.gotoMainPage(this, context, bundle);
    }

    @Override
    public void gotoHelpCenterPage(Context context, Bundle bundle) {
        IViewModelDispatch.gotoHelpCenterPage(this, context, bundle);
    }

    @Override
    public boolean initData(ViewModel viewModelStoreOwner) {
        // The boolean result comes from the dispatcher unchanged.
        return IViewModelDispatch.initData(this, viewModelStoreOwner);
    }

    @Override
    public LoginType getDefaultLoginType() {
        // Always returns QUICK; no config is consulted.
        return LoginType.QUICK;
    }

    @Override
    public void sendLogoutSuccessToRN() {
        IViewModelDispatch.sendLogoutSuccessToRN(this);
    }

    @Override
    public boolean recoverInfo() {
        // Both recoverInfo and switchAccount return false unconditionally.
        return false;
    }

    @Override
    public boolean switchAccount() {
        return false;
    }

    /**
     * enable or disable pin login
     * @return true or false
     */
    @Override
    public boolean isOpenPinLogin() {
        // The flag is read from UserConfig on every call rather than cached in this class.
        return UserConfig.isOpenPinLogin();
    }
    @Override
    public void setTheme(Activity activity) {
        ActivityLifecycleDelegate.setTheme(this, activity);
    }

    @Override
    public void onCreate(Activity activity, Bundle savedInstanceState) {
        ActivityLifecycleDelegate.onCreate(this, activity, savedInstanceState);
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {
        ActivityLifecycleDelegate.onNewIntent(this, activity, intent);
    }

    @Override
    public void onStart(Activity activity) {
        ActivityLifecycleDelegate.onStart(this, activity);
    }

    @Override
    public void onResume(Activity activity) {
        ActivityLifecycleDelegate.onResume(this, activity);
    }

    @Override
    public void onPause(Activity activity) {
        ActivityLifecycleDelegate.onPause(this, activity);
    }

    @Override
    public void onStop(Activity activity) {
        ActivityLifecycleDelegate.onStop(this, activity);
    }

    @Override
    public void onDestroy(Activity activity) {
        ActivityLifecycleDelegate.onDestroy(this, activity);
    }

    @Override
    public void onRestoreInstanceState(Activity activity, Bundle savedInstanceState) {
        ActivityLifecycleDelegate.onRestoreInstanceState(this, activity, savedInstanceState);
    }

    /**
     * The PersistableBundle overloads forward to matching delegate overloads, so both restore
     * paths reach the same handler.
     */
    @Override
    public void onRestoreInstanceState(Activity activity, Bundle savedInstanceState, PersistableBundle persistentState) {
        ActivityLifecycleDelegate.onRestoreInstanceState(this, activity, savedInstanceState, persistentState);
    }

    @Override
    public void onSaveInstanceState(Activity activity, Bundle outState) {
        ActivityLifecycleDelegate.onSaveInstanceState(this, activity, outState);
    }

    @Override
    public void onSaveInstanceState(Activity activity, Bundle outState, PersistableBundle outPersistentState) {
        ActivityLifecycleDelegate.onSaveInstanceState(this, activity, outState, outPersistentState);
    }

    @Override
    public boolean dispatchTouchEvent(Activity activity, MotionEvent event, boolean ret) {
        // ret is the value the activity would return on its own. The delegate decides the final
        // result, and that result is returned as is.
        return ActivityLifecycleDelegate.dispatchTouchEvent(this, activity, event, ret);
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        ActivityLifecycleDelegate.onActivityResult(this, activity, requestCode, resultCode, data);
    }

    @Override
    public void onWindowFocusChanged(Activity activity, boolean hasFocus) {
        ActivityLifecycleDelegate.onWindowFocusChanged(this, activity, hasFocus);
    }

    @Override
    public void onRestart(Activity activity) {
        ActivityLifecycleDelegate.onRestart(this, activity);
    }

    @Override
    public void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        // Permission requests and their results both pass through the delegate, which sees the
        // same requestCode on each side.
        ActivityLifecycleDelegate.requestPermissions(this, activity, permissions, requestCode);
    }

    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        ActivityLifecycleDelegate.onRequestPermissionsResult(this, activity, requestCode, permissions, grantResults);
    }
}
