/*
 * Supplies the page-specific behaviour of a PIN verification screen. The host activity calls into
 * this object for each lifecycle step, UI setup, click and back event, and most calls go straight
 * to shared dispatcher helpers with this object passed along. The parts handled here are the
 * confirm dialog wiring, layout tweaks in updateUI, the forgot-PIN click, an observer for bridge
 * errors, and an EventBus subscriber that can close the page. The four-argument initUi stores soft
 * references to the activity and view model, which biometricInvalid and the error observer read
 * later. onCreate and onDestroy keep a counter so the EventBus registration is dropped only when
 * the last page using this instance is destroyed.
 */
package com.dalveren.bke.biz.sdk.container.user.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import com.dalveren.bke.biz.base.BaseActivityHelper;
import com.dalveren.bke.biz.base.event.BiometricInvalid;
import com.dalveren.bke.biz.base.spi.ActivityLifecycleDelegate;
import com.dalveren.bke.biz.base.spi.IViewDispatch;
import com.dalveren.bke.biz.base.spi.IViewModelDispatch;
import com.dalveren.bke.biz.sdk.container.user.util.JumpSeabankUtils;
import com.dalveren.bke.biz.user.data.BaseModelData;
import com.dalveren.bke.biz.user.ui.IVerifyPinCodeActivity;
import com.dalveren.bke.biz.user.ui.PortalActivityHelper;
import com.dalveren.bke.biz.user.ui.VerifyPinCodeActivity;
import com.dalveren.bke.biz.user.ui.VerifyPinCodeHelper;
import com.dalveren.bke.biz.user.user_common.databinding.BkeActivityPincodeBinding;
import com.dalveren.bke.biz.user.viewmodel.PinCodeViewModel;
import com.dalveren.bke.biz.user.viewmodel.VerifyCodeViewModel;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.commonui.BaseActivity;
import com.dalveren.bke.lib.commonui.widget.CommonDialog;
import com.dalveren.bke.lib.commonui.widget.VerifyCodeEditText;
import com.dalveren.bke.lib.log.SLog;
import com.dalveren.bke.lib.toolkit.util.ActivityUtils;
import com.dalveren.bke.sdk.combine.R;

import java.lang.ref.SoftReference;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VerifyPinCodeActivityImpl implements IVerifyPinCodeActivity {

    private static final String TAG = "VerifyPinCodeActivityImpl";

    /**
     * Set by the initUi overload that takes an activity, view model and binding, and null before
     * that. A soft reference lets the collector reclaim the activity under memory pressure, so
     * readers check get() (directly or through instanceof) before use.
     */
    private SoftReference<Activity> activitySoftReference;
    /**
     * Filled at the same moment as the activity reference and read alongside it in
     * biometricInvalid.
     */
    private SoftReference<ViewModel> viewModelSoftReference;
    /**
     * Net number of onCreate calls not yet matched by onDestroy. For example, two creates give 2,
     * the first destroy drops it to 1 and keeps the subscription, and the second destroy sees 1,
     * resets to 0 and unregisters.
     */
    private int count = 0;

    /**
     * Wires the activity's shared confirm dialog for this page; activities that are not a
     * BaseActivity are left untouched. sureInterConfirmDialog runs before interConfirmDialog is
     * read by the following lines.
     */
    private void updateDialogContent(Activity activity, ViewModel viewModel, BaseModelData data) {
        if (!(activity instanceof BaseActivity)) {
            return;
        }
        final BaseActivity baseActivity = (BaseActivity) activity;
        baseActivity.sureInterConfirmDialog();
        // Not cancelable, so back presses and outside taps cannot dismiss it; the user has to
        // press one of the two buttons.
        baseActivity.interConfirmDialog.setCancelable(false);
        baseActivity.interConfirmDialog.setCommonDialogClickCallback(new CommonDialog.CommonDialogClickCallback() {
            @Override
            public void negativeButtonClick() {
                baseActivity.interConfirmDialog.cancel();
            }

            @Override
            public void positiveButtonClick() {
                baseActivity.interConfirmDialog.cancel();
                // In the ACTIVATE_TOUCHID scene, confirming reports a failed bind with an empty
                // message to the view model and the page stays open; in any other scene confirming
                // closes the page. The cast requires the view model to be a VerifyCodeViewModel
                // whenever that scene is set.
                if ("ACTIVATE_TOUCHID".equals(data.getScene())) {
                    VerifyCodeViewModel verifyCodeViewModel = (VerifyCodeViewModel) viewModel;
                    verifyCodeViewModel.bindResult(false, "");
                } else {
                    baseActivity.finish();
                }
            }
        });
    }

    @Override
    public void autoFinger(Activity activity) {
        PortalActivityHelper.autoFinger(this, activity);
    }

    /**
     * Delivered on the main thread, and only while this object is registered, meaning between
     * onCreate and the onDestroy that unregisters it. The page closes only when all four checks
     * pass: the stored activity is a VerifyPinCodeActivity, the stored view model is a
     * PinCodeViewModel, the activity is still active, and the scene matches the shop-login
     * constant. In every other case the event is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void biometricInvalid(BiometricInvalid biometricInvalid) {
        if (activitySoftReference != null && activitySoftReference.get() != null && activitySoftReference.get() instanceof VerifyPinCodeActivity) {
            if (viewModelSoftReference != null && viewModelSoftReference.get() != null && viewModelSoftReference.get() instanceof PinCodeViewModel) {
                VerifyPinCodeActivity verifyPinCodeActivity = (VerifyPinCodeActivity) activitySoftReference.get();
                PinCodeViewModel pinCodeViewModel = (PinCodeViewModel) viewModelSoftReference.get();
                // Finishing is skipped for an activity that ActivityUtils no longer reports as
                // active.
                if (ActivityUtils.isActivityActive(verifyPinCodeActivity)) {
                    if ("ACTIVATE_TOUCHID_SHOPEEPAY_SEABANK_LOGIN".equals(pinCodeViewModel.getBaseModelData().getScene())) {
                        AdapterCore.getLogHandler().d(TAG, "Try to finish verify pin page when biometricInvalid.");
                        verifyPinCodeActivity.finish();
                    }
                }
            }
        }
    }

    /**
     * The activity's own dispatch result is passed in, and whatever the delegate returns goes back
     * to the activity.
     */
    @Override
    public boolean dispatchTouchEvent(Activity activity, MotionEvent ev, boolean result) {
        return ActivityLifecycleDelegate.dispatchTouchEvent(this, activity, ev, result);
    }

    @Override
    public String getNoticeScene() {
        return PortalActivityHelper.getNoticeScene(this);
    }

    @Override
    public void gotoHelpCenterPage(Context context, Bundle data) {
        IViewModelDispatch.gotoHelpCenterPage(this, context, data);
    }

    @Override
    public void gotoLoginPage(Context context, Bundle data) {
        IViewModelDispatch.gotoLoginPage(this, context, data);
    }

    @Override
    public void gotoMainPage(Context context, Bundle data) {
        IViewModelDispatch.gotoMainPage(this, context, data);
    }

    @Override
    public void handleResources() {
        BaseActivityHelper.handleResources(this);
    }

    @Override
    public void initContentView(Activity activity, Bundle savedInstanceState) {
        PortalActivityHelper.initContentView(this, activity, savedInstanceState);
    }

    @Override
    public boolean initData(ViewModel viewModel) {
        return IViewModelDispatch.initData(this, viewModel);
    }

    @Override
    public boolean initNotice(BaseActivity baseActivity, String scene, View rootView, TextView noticeIndicator) {
        return PortalActivityHelper.initNotice(this, baseActivity, scene, rootView, noticeIndicator);
    }

    @Override
    public void initUi(Activity activity) {
        IViewDispatch.initActivityUi(this, activity);
    }

    @Override
    public boolean isNeedFinishOnCreate(Activity activity) {
        return BaseActivityHelper.isNeedFinishOnCreate(this, activity);
    }

    /**
     * Only result code 1005 is acted on. In that case the result and its data are handed unchanged
     * to this page's own caller and the page closes. Every other code is just logged.
     */
    @Override
    public void onActivityResult(@NonNull Activity activity, int requestCode, int resultCode, Intent data) {
        AdapterCore.getLogHandler().d(TAG, "onActivityResult:" + resultCode + "   data:" + data);
        if (resultCode == 1005) {
            activity.setResult(resultCode, data);
            activity.finish();
        }
    }

    @Override
    public void onCompleteInput(PinCodeViewModel viewModel, VerifyCodeEditText editText) {
        VerifyPinCodeHelper.onCompleteInput(this, viewModel, editText);
    }

    /**
     * The counter rises before registering, and registration sits in a try block. EventBus rejects
     * a second registration of the same subscriber, so a later onCreate on a shared instance lands
     * in the catch and only logs, while the count still goes up.
     */
    @Override
    public void onCreate(@NonNull Activity activity, @NonNull Bundle savedInstanceState) {
        try {
            count++;
            org.greenrobot.eventbus.EventBus.getDefault().register(this);
        } catch (Exception e) {
            AdapterCore.getLogHandler().d(TAG, "event bus register execption", e);
        }
        // A page-view tracking event is posted on every create, even when registration failed.
        AdapterCore.getTrackingHandler().customPost("sdk_pin_verification_page",
                "", "", "view", null);
    }

    @Override
    public void onDestroy(@NonNull Activity activity) {
        // Unregister only when no other page still uses this instance
        if (count <= 1) {
            // Resetting to 0 instead of decrementing also keeps the counter from going negative if
            // onDestroy arrives without a matching onCreate.
            count = 0;
            try {
                org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
            } catch (Exception e) {
                AdapterCore.getLogHandler().d(TAG, "event bus unregister execption", e);
            }
        } else {
            count--;
        }
        // The back-button click event is posted on every destroy, whichever branch ran above and
        // however the page was closed.
        AdapterCore.getTrackingHandler().customPost("sdk_pin_verification_page",
                "header", "back_btn", "click", null);
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {
        ActivityLifecycleDelegate.onNewIntent(this, activity, intent);
    }

    @Override
    public void onPause(Activity activity) {
        ActivityLifecycleDelegate.onPause(this, activity);
    }

    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        ActivityLifecycleDelegate.onRequestPermissionsResult(this, activity, requestCode, permissions, grantResults);
    }

    @Override
    public void onRestart(Activity activity) {
        ActivityLifecycleDelegate.onRestart(this, activity);
    }

    @Override
    public void onRestoreInstanceState(Activity activity, Bundle savedInstanceState) {
        ActivityLifecycleDelegate.onRestoreInstanceState(this, activity, savedInstanceState);
    }

    @Override
    public void onResume(Activity activity) {
        ActivityLifecycleDelegate.onResume(this, activity);
    }

    @Override
    public void onSaveInstanceState(Activity activity, Bundle outState) {
        ActivityLifecycleDelegate.onSaveInstanceState(this, activity, outState);
    }

    @Override
    public boolean onSeabankClick(Activity activity, View view) {
        return IViewDispatch.onActivityClick(this, activity, view);
    }

    @Override
    public void onStart(Activity activity) {
        ActivityLifecycleDelegate.onStart(this, activity);
    }

    @Override
    public void onStop(Activity activity) {
        ActivityLifecycleDelegate.onStop(this, activity);
    }

    @Override
    public void onToolbarBackPressed() {
        IViewDispatch.onToolbarBack(this);
    }

    @Override
    public void onWindowFocusChanged(Activity activity, boolean hasFocus) {
        ActivityLifecycleDelegate.onWindowFocusChanged(this, activity, hasFocus);
    }

    @Override
    public void processIdleMessage(Activity activity) {
        PortalActivityHelper.processIdleMessage(this, activity);
    }

    @Override
    public int provideLayoutId() {
        return IViewDispatch.defaultLayoutId(this);
    }

    @Override
    public void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        ActivityLifecycleDelegate.requestPermissions(this, activity, permissions, requestCode);
    }

    @Override
    public void sendLogoutSuccessToRN() {
        IViewModelDispatch.sendLogoutSuccessToRN(this);
    }

    @Override
    public void setTheme(Activity activity) {
        ActivityLifecycleDelegate.setTheme(this, activity);
    }

    /**
     * Casts the binding to BkeActivityPincodeBinding without checking, so a different binding
     * fails here. It wires the confirm dialog first, then shows the bank logo, hides the title,
     * and centres the description and forgot-PIN texts. It always returns true.
     */
    @Override
    public boolean updateUI(Activity activity, androidx.databinding.ViewDataBinding binding, ViewModel viewModel, BaseModelData modelData) {
        BkeActivityPincodeBinding bkeActivityPincodeBinding = (BkeActivityPincodeBinding) binding;
        updateDialogContent(activity, viewModel, modelData);

        bkeActivityPincodeBinding.logoBankBke.setVisibility(View.VISIBLE);
        bkeActivityPincodeBinding.tvVerifycodeTitle.setVisibility(View.GONE);

        // The cast needs the description's parent to be a RelativeLayout. The params are changed
        // in place with addRule and then set again so the view picks up the new rule.
        RelativeLayout.LayoutParams textParams = (RelativeLayout.LayoutParams) bkeActivityPincodeBinding.tvVerifycodeDes.getLayoutParams();
        textParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        bkeActivityPincodeBinding.tvVerifycodeDes.setLayoutParams(textParams);
        bkeActivityPincodeBinding.tvVerifycodeDes.setGravity(Gravity.CENTER);

        // Same centring rule for the forgot-PIN text. Its gravity is left as it is, unlike the
        // description.
        RelativeLayout.LayoutParams forgetParams = (RelativeLayout.LayoutParams) bkeActivityPincodeBinding.tvForgotPin.getLayoutParams();
        forgetParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        bkeActivityPincodeBinding.tvForgotPin.setLayoutParams(forgetParams);
        return true;
    }

    /**
     * This and the following overloads differ only in which context, view model and binding they
     * get, and each forwards to its own IViewDispatch entry.
     */
    @Override
    public void initUi(Activity activity, androidx.viewbinding.ViewBinding binding) {
        IViewDispatch.initActivityUiBinding(this, activity, binding);
    }

    @Override
    public void onRestoreInstanceState(Activity activity, Bundle savedInstanceState, PersistableBundle persistentState) {
        ActivityLifecycleDelegate.onRestoreInstanceStatePersistable(this, activity, savedInstanceState, persistentState);
    }

    @Override
    public void onSaveInstanceState(Activity activity, Bundle outState, PersistableBundle outPersistentState) {
        ActivityLifecycleDelegate.onSaveInstanceStatePersistable(this, activity, outState, outPersistentState);
    }

    @Override
    public boolean onSeabankClick(Activity activity, androidx.viewbinding.ViewBinding binding, View v) {
        return IViewDispatch.onActivityBindingClick(this, activity, binding, v);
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
    public boolean onSeabankClick(View v) {
        return IViewDispatch.onViewClick(this, v);
    }

    @Override
    public void onToolbarBackPressed(Activity activity, ViewModel viewModel, androidx.viewbinding.ViewBinding binding) {
        IViewDispatch.onActivityToolbarBackFull(this, activity, viewModel, binding);
    }

    @Override
    public void initUi(Fragment fragment) {
        IViewDispatch.initFragmentUi(this, fragment);
    }

    @Override
    public boolean onSeabankClick(Fragment fragment, View v) {
        return IViewDispatch.onFragmentClick(this, fragment, v);
    }

    @Override
    public void onToolbarBackPressed(Activity activity, androidx.viewbinding.ViewBinding binding) {
        IViewDispatch.onActivityToolbarBackBinding(this, activity, binding);
    }

    @Override
    public void initUi(Fragment fragment, ViewModel viewModel, androidx.viewbinding.ViewBinding binding) {
        IViewDispatch.initFragmentUiFull(this, fragment, viewModel, binding);
    }

    @Override
    public boolean onSeabankClick(Fragment fragment, ViewModel viewModel, androidx.viewbinding.ViewBinding binding, View v) {
        return IViewDispatch.onFragmentClickFull(this, fragment, viewModel, binding, v);
    }

    @Override
    public void initUi(Fragment fragment, androidx.viewbinding.ViewBinding binding) {
        IViewDispatch.initFragmentUiBinding(this, fragment, binding);
    }

    @Override
    public boolean onSeabankClick(Fragment fragment, androidx.viewbinding.ViewBinding binding, View v) {
        return IViewDispatch.onFragmentBindingClick(this, fragment, binding, v);
    }

    @Override
    public void initUi(androidx.viewbinding.ViewBinding binding) {
        IViewDispatch.initBindingUi(this, binding);
    }

    /**
     * Returns false only when the view model is not a PinCodeViewModel. Every other click returns
     * true, including clicks on views other than forgot-PIN, which do nothing here.
     */
    @Override
    public boolean onSeabankClick(Activity activity, ViewModel viewModel, androidx.viewbinding.ViewBinding binding, View v) {
        int vid = v.getId();
        PinCodeViewModel pvm = viewModel instanceof PinCodeViewModel ? (PinCodeViewModel) viewModel : null;
        if (null == pvm) {
            return false;
        }
        if (vid == R.id.tv_forgot_pin) {
            Uri redirectActivityUrl;
            // The live environment and any other environment get different redirect links; the
            // rest of the flow is the same.
            if (AdapterCore.getAppEnvHandler().isLive()) {
                redirectActivityUrl = Uri.parse("https://app.finapp.example/app/action?module=action&type=sdk&sub_type=marketplace&flow=forgot_pin");
            } else {
                redirectActivityUrl = Uri.parse("https://app-uat1.uat.finapp.example/app/action?module=action&type=sdk&sub_type=marketplace&flow=forgot_pin");
            }
            SLog.d(TAG, "Jump to finapp app with:" + redirectActivityUrl.toString());
            // The jump dialog needs a BaseActivity. For other activities the link is only logged
            // and nothing is shown.
            if (activity instanceof BaseActivity) {
                JumpSeabankUtils.showJumpSeabankDialog((BaseActivity) activity, activity.getString(R.string.bke_title_forgot_pin), activity.getString(R.string.bke_field_reset_pin_in_seabank), redirectActivityUrl);
            }
        }
        return true;
    }

    /**
     * The soft references are stored before any type check, so biometricInvalid can see them even
     * when this method returns early below. The warning text and the error observer are set up
     * only when the view model is a PinCodeViewModel and the activity is a BaseActivity.
     */
    @Override
    public void initUi(Activity activity, ViewModel viewModel, androidx.viewbinding.ViewBinding binding) {
        activitySoftReference = new SoftReference<>(activity);
        viewModelSoftReference = new SoftReference<>(viewModel);
        PinCodeViewModel pinCodeViewModel = viewModel instanceof PinCodeViewModel ? (PinCodeViewModel) viewModel : null;
        if (null == pinCodeViewModel) {
            return;
        }
        BaseActivity baseActivity = activity instanceof BaseActivity ? (BaseActivity) activity : null;
        if (null == baseActivity) {
            return;
        }
        // A binding of another type keeps its warning text as it was, and the observer below is
        // still attached.
        if (binding instanceof BkeActivityPincodeBinding) {
            TextView textView = ((BkeActivityPincodeBinding) binding).warningTips;
            textView.setVisibility(View.VISIBLE);
            textView.setGravity(Gravity.CENTER);
        }
        // show jsb error
        pinCodeViewModel.uc.JSBError.observe(baseActivity, new Observer<Bundle>() {

            @Override
            public void onChanged(Bundle bundle) {
                // Both the logged code and the dialog message are read with an empty-string
                // default, so a bundle missing either key still gives a dialog with empty text.
                SLog.d(TAG, "showJSBDialog:" + bundle.getString("code", ""));
                Uri redirectActivityUrl;
                if (AdapterCore.getAppEnvHandler().isLive()) {
                    redirectActivityUrl = Uri.parse("https://app.finapp.example/app/action?module=action&type=sdk&sub_type=marketplace&flow=forgot_pin");
                } else {
                    redirectActivityUrl = Uri.parse("https://app-uat1.uat.finapp.example/app/action?module=action&type=sdk&sub_type=marketplace&flow=forgot_pin");
                }
                // The activity is read from the soft reference each time an error arrives, not
                // from baseActivity. The dialog is shown only if that reference still holds a
                // BaseActivity. Unlike the forgot-PIN click, the dialog gets the bundle's message
                // and no separate title.
                if (activitySoftReference.get() instanceof BaseActivity) {
                    SLog.d(TAG, "Jump to finapp app with:" + redirectActivityUrl.toString());
                    JumpSeabankUtils.showJumpSeabankDialog((BaseActivity) activitySoftReference.get(), bundle.getString("msg", ""), redirectActivityUrl);
                }
            }
        });
    }
}
