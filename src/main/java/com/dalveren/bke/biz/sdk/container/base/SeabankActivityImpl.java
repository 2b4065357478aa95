/*
 * Implements the ISeabankActivity hooks for the SDK and is registered as that service by
 * BaseBizLifeCycle. It sets the theme, decides whether an activity finishes when the SDK is not
 * initialised, handles help-center and login navigation, and runs a resume check that redirects to
 * login. Both login paths push "/user/prelogin" with a "pushPath" of "/user/login" and a
 * "pushScene" extra. Most lifecycle and permission hooks forward straight to the interface
 * defaults. onStart and onStop are empty, and gotoMainPage only logs. The "needGoTOLogin" flag
 * stored through AppProxy is read and cleared in onResume.
 */
package com.dalveren.bke.biz.sdk.container.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;

import androidx.annotation.NonNull;

import com.dalveren.bke.biz.base.ISeabankActivity;
import com.dalveren.bke.biz.base.SeabankActivity;
import com.dalveren.bke.biz.sdk.SeaBankSDK;
import com.dalveren.bke.biz.sdk.container.user.config.UserConfig;
import com.dalveren.bke.biz.user.ui.LoginActivity;
import com.dalveren.bke.biz.user.ui.fragment.LoginBaseFragment;
import com.dalveren.bke.biz.user.ui.fragment.LoginPinFragment;
import com.dalveren.bke.biz.user.ui.fragment.LoginQuickFragment;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.compactmodule.HighConfigResp;
import com.dalveren.bke.lib.compactmodule.router.LiteRouter;
import com.dalveren.bke.lib.compactmodule.util.CurrentActivityStore;
import com.dalveren.bke.lib.compactmodule.util.MenuUtils;
import com.dalveren.bke.lib.toolkit.AppProxy;
import com.dalveren.bke.sdk.combine.R;

public class SeabankActivityImpl implements ISeabankActivity {
    private static final String TAG = "SeabankActivityImpl";

    @Override
    public void setTheme(Activity activity) {
        // Applies one fixed theme to every activity passed in, whatever its type.
        activity.setTheme(R.style.Theme_Bke_shopee);
    }

    @Override
    public boolean isNeedFinishOnCreate(@NonNull Activity activity) {
        // Once the SDK is initialised the activity always stays open. The config is only consulted
        // when the SDK is not initialised.
        if (SeaBankSDK.getInstance().hasInit()) {
            return false;
        }

        AdapterCore.getLogHandler().e(TAG, "sdk not init");
        HighConfigResp highConfig = UserConfig.getHighConfig();
        // With no high config the default is to finish. For example, if the SDK is not initialised
        // and getHighConfig returns null, the method returns true. If a config exists, its
        // isFinishActivityWhenNotInit flag decides the result.
        if (highConfig == null || highConfig.bankingSdkActivityConfig.isFinishActivityWhenNotInit) {
            AdapterCore.getLogHandler().e(TAG, "sdk not init, finish activity");
            return true;
        }

        return false;
    }

    @Override
    public int provideLayoutId() {
        return ISeabankActivity.super.provideLayoutId();
    }

    @Override
    public void gotoHelpCenterPage(Context context, Bundle bundle) {
        // The help-center jump happens for any Activity. Tracking below happens only when it is a
        // LoginActivity.
        if (context instanceof Activity) {
            MenuUtils.jumpToHelpCenter((Activity) context, MenuUtils.getDefaultUrl());
        }

        if(context instanceof LoginActivity) {
            // Fragments other than the PIN and quick ones, including null, get the jump but post
            // no tracking event.
            LoginBaseFragment fragment = ((LoginActivity) context).getmCurrentFragment();
            if(fragment instanceof LoginPinFragment) {
                // 密码登录 页面点击 帮助点击处理
                AdapterCore.getTrackingHandler().customPost("sdk_pin_login_page", "header", "faq_icon", "click", null);
            } else if(fragment instanceof LoginQuickFragment) {
                // 快速登录 页面点击 帮助点击处理
                AdapterCore.getTrackingHandler().customPost("sdk_password_login_page", "header", "faq_icon", "click", null);
            }
        }
    }

    @Override
    public void gotoMainPage(Context context, Bundle bundle) {
        // No main page exists in the SDK, so this only logs an error and navigates nowhere.
        AdapterCore.getLogHandler().e(TAG, "sdk no Main Page");
    }

    @Override
    public void gotoLoginPage(Context context, Bundle bundle) {
        // Falls back to the store's current activity when the context is not an Activity. That
        // value may be null, and it is passed to push as is.
        Activity from = null;
        if (context instanceof Activity) {
            from = (Activity) context;
        }else {
            from = CurrentActivityStore.getInstance().getCurrentActivity();
        }
        // A caller's bundle is modified in place, so its "pushPath" is overwritten after this
        // call.
        if(bundle == null) {
            bundle = new Bundle();
        }
        bundle.putString("pushPath", "/user/login");
        // A caller-supplied "pushScene" is kept. Only a missing one defaults to "401".
        if(!bundle.containsKey("pushScene"))
            bundle.putString("pushScene", "401");

        LiteRouter.get().build("/user/prelogin")
                .extras(bundle).push(from);
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // Forwards to the ISeabankActivity default, like the other pass-through overrides below.
        ISeabankActivity.super.onActivityResult(activity, requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Activity activity, Bundle savedInstanceState) {
        ISeabankActivity.super.onCreate(activity, savedInstanceState);
    }

    @Override
    public void onDestroy(Activity activity) {
        ISeabankActivity.super.onDestroy(activity);
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {
        ISeabankActivity.super.onNewIntent(activity, intent);
    }

    @Override
    public void sendLogoutSuccessToRN() {
        ISeabankActivity.super.sendLogoutSuccessToRN();
    }

    @Override
    public void onPause(Activity activity) {
        ISeabankActivity.super.onPause(activity);
    }

    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        ISeabankActivity.super.onRequestPermissionsResult(activity, requestCode, permissions, grantResults);
    }

    @Override
    public void onResume(@NonNull Activity activity) {
        if(activity instanceof SeabankActivity) {
            SeabankActivity seabankActivity = (SeabankActivity) activity;
            // Because of &&, needToGoLoginWithCurrentPage is only asked when the flag is set. If
            // the page declines, the flag stays true, so a later resumed SeabankActivity can still
            // take the redirect.
            if(AppProxy.getInstance().getBooleanProperty("needGoTOLogin") && seabankActivity.needToGoLoginWithCurrentPage()) {
                // Clears the flag before pushing so that the next resume does not route to login
                // again.
                AppProxy.getInstance().saveBooleanProperty("needGoTOLogin", false);
                Bundle mBundle = new Bundle();
                mBundle.putString("pushPath", "/user/login");
                mBundle.putString("pushScene", "401");
                LiteRouter.get().build("/user/prelogin")
                        .extras(mBundle).push(activity);
            }
        }
    }

    @Override
    public void onStart(@NonNull Activity activity) {
    }

    @Override
    public void onStop(@NonNull Activity activity) {
    }

    @Override
    public void onSaveInstanceState(Activity activity, Bundle outState) {
        ISeabankActivity.super.onSaveInstanceState(activity, outState);
    }

    @Override
    public void onRestoreInstanceState(Activity activity, Bundle savedInstanceState) {
        ISeabankActivity.super.onRestoreInstanceState(activity, savedInstanceState);
    }

    @Override
    public void onRestart(Activity activity) {
        ISeabankActivity.super.onRestart(activity);
    }

    @Override
    public void onWindowFocusChanged(Activity activity, boolean hasFocus) {
        ISeabankActivity.super.onWindowFocusChanged(activity, hasFocus);
    }

    @Override
    public void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        ISeabankActivity.super.requestPermissions(activity, permissions, requestCode);
    }

    @Override
    public boolean dispatchTouchEvent(Activity activity, MotionEvent ev, boolean defaultDispatchResult) {
        // Returns the default result, which receives the activity's own defaultDispatchResult.
        return ISeabankActivity.super.dispatchTouchEvent(activity, ev, defaultDispatchResult);
    }
}
