/*
 * Implements the verify-code page's behaviour for IVerifyCodeActivity. Most lifecycle, UI, click
 * and navigation callbacks are passed straight to shared static helpers along with this instance.
 * A few methods hold page-specific logic. updateUI sets up the confirm-dialog callbacks, builds a
 * highlighted description with a masked phone or email, and arranges the layout by scene. onCreate
 * and onDestroy keep a counted EventBus registration, so biometricInvalid can close the page
 * through soft references that initUi stores. cannotReceive either shows a reusable tips dialog or
 * moves on to the email step through StateMachine.
 */
package com.dalveren.bke.biz.sdk.container.user.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.viewbinding.ViewBinding;

import com.dalveren.bke.biz.base.BaseActivityHelper;
import com.dalveren.bke.biz.base.event.BiometricInvalid;
import com.dalveren.bke.biz.base.spi.ActivityLifecycleDelegate;
import com.dalveren.bke.biz.base.spi.IViewDispatch;
import com.dalveren.bke.biz.base.spi.IViewModelDispatch;
import com.dalveren.bke.biz.sdk.container.user.util.PhoneRuleUtils;
import com.dalveren.bke.biz.user.data.BaseModelData;
import com.dalveren.bke.biz.user.ui.IVerifyCodeActivity;
import com.dalveren.bke.biz.user.ui.PortalActivityHelper;
import com.dalveren.bke.biz.user.ui.VerifyCodeActivity;
import com.dalveren.bke.biz.user.ui.VerifyCodeHelper;
import com.dalveren.bke.biz.user.user_common.databinding.BkeActivityVerifycodeBinding;
import com.dalveren.bke.biz.user.viewmodel.VerifyCodeViewModel;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.commonui.BaseActivity;
import com.dalveren.bke.lib.commonui.widget.CommonDialog;
import com.dalveren.bke.lib.commonui.widget.TipsDialog;
import com.dalveren.bke.lib.commonui.widget.VerifyCodeEditText;
import com.dalveren.bke.lib.compactmodule.router.StateMachine;
import com.dalveren.bke.lib.toolkit.AppProxy;
import com.dalveren.bke.lib.toolkit.executor.ThreadManager;
import com.dalveren.bke.sdk.combine.R;

import java.lang.ref.SoftReference;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VerifyCodeActivityImpl implements IVerifyCodeActivity {

    /**
     * Log tag shared by every log call in this class.
     */
    private static final String TAG = "VerifyCodeActivityImpl";

    /**
     * Raised on every onCreate and lowered in onDestroy, and reset to 0 when unregistering.
     */
    private int count = 0;      //订阅次数
    /**
     * Set by the three-argument initUi and read only by biometricInvalid. Soft references let the
     * page and its view model be reclaimed while this object stays registered on the EventBus.
     */
    private SoftReference<Activity> activitySoftReference;
    private SoftReference<ViewModel> viewModelSoftReference;
    /**
     * Lazily built by showEmailDialog and cleared in onDestroy, so a later page builds a fresh
     * dialog bound to its own activity.
     */
    private TipsDialog emailDialog;

    /**
     * Builds and shows the dialog on the UI thread, so callers may invoke it from any thread. The
     * "got it" button is wired only if the dialog's layout contains it.
     */
    private void showEmailDialog(String des, VerifyCodeActivity activity) {
        ThreadManager.runOnUiThread(() -> {
            // The dialog is built once and reused until the page is destroyed. Its message comes
            // from the first call only, and later calls re-show that same text.
            if (emailDialog == null) {
                emailDialog = new TipsDialog.Builder(activity).setMsg(des).build();
                Button btnGotIt = emailDialog.findViewById(R.id.btn_got_it);
                if (btnGotIt != null) {
                    btnGotIt.setOnClickListener(v -> emailDialog.cancel());
                }
            }
            emailDialog.show();
        });
    }

    @Override
    public void onToolbarBackPressed() {
        IViewDispatch.onToolbarBack(this);
    }

    @Override
    public boolean onSeabankClick(View v) {
        return IViewDispatch.onViewClick(this, v);
    }

    @Override
    public void initUi(Context context) {
        IViewDispatch.initContextUi(this, context);
    }

    @Override
    public void initUi(Activity activity) {
        IViewDispatch.initActivityUi(this, activity);
    }

    @Override
    public void initUi(Fragment fragment) {
        IViewDispatch.initFragmentUi(this, fragment);
    }

    @Override
    public int provideLayoutId() {
        return IViewDispatch.defaultLayoutId(this);
    }

    @Override
    public void setTheme(Activity activity) {
        ActivityLifecycleDelegate.setTheme(this, activity);
    }

    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        ActivityLifecycleDelegate.onRequestPermissionsResult(this, activity, requestCode, permissions, grantResults);
    }

    @Override
    public void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        ActivityLifecycleDelegate.requestPermissions(this, activity, permissions, requestCode);
    }

    @Override
    public void autoFinger(Activity activity) {
        PortalActivityHelper.autoFinger(this, activity);
    }

    @Override
    public boolean dispatchTouchEvent(Activity activity, MotionEvent ev, boolean isChanged) {
        return ActivityLifecycleDelegate.dispatchTouchEvent(this, activity, ev, isChanged);
    }

    @Override
    public void processIdleMessage(Activity activity) {
        PortalActivityHelper.processIdleMessage(this, activity);
    }

    /**
     * Returns false and changes nothing when the binding is not the verify-code binding. Otherwise
     * it wires the confirm dialog, rebuilds the description, then applies the scene layout and
     * returns true.
     */
    @Override
    public boolean updateUI(Activity activity, ViewDataBinding binding, ViewModel viewModel, BaseModelData modelData) {
        BkeActivityVerifycodeBinding verifycodeBinding = null;
        if (binding instanceof BkeActivityVerifycodeBinding) {
            verifycodeBinding = (BkeActivityVerifycodeBinding) binding;
        }
        if (verifycodeBinding == null) {
            return false;
        }
        updateDialogContent(activity, viewModel, modelData);
        updateDescription(activity, verifycodeBinding, viewModel, modelData);

        // The registration scene shows the text title and hides the bank logo, with the "cannot
        // receive" text aligned left. Every other scene shows the logo and centres both the
        // description and the "cannot receive" text.
        if ("SHOPEEPAY_SEABANK_REGISTRATION_SDK".equals(modelData.getScene())) {
            verifycodeBinding.logoBankBke.setVisibility(View.GONE);
            verifycodeBinding.tvVerifycodeTitle.setVisibility(View.VISIBLE);
            // The casts rely on these views sitting inside a RelativeLayout. addRule changes the
            // existing params object, and setLayoutParams makes the view apply the change.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) verifycodeBinding.tvVerifycodeCannotReceive.getLayoutParams();
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            verifycodeBinding.tvVerifycodeCannotReceive.setLayoutParams(layoutParams);
        } else {
            verifycodeBinding.logoBankBke.setVisibility(View.VISIBLE);
            verifycodeBinding.tvVerifycodeTitle.setVisibility(View.GONE);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) verifycodeBinding.tvVerifycodeDes.getLayoutParams();
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            verifycodeBinding.tvVerifycodeDes.setLayoutParams(layoutParams);
            verifycodeBinding.tvVerifycodeDes.setGravity(Gravity.CENTER);

            RelativeLayout.LayoutParams cannotReceiveLayoutParams = (RelativeLayout.LayoutParams) verifycodeBinding.tvVerifycodeCannotReceive.getLayoutParams();
            cannotReceiveLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            verifycodeBinding.tvVerifycodeCannotReceive.setLayoutParams(cannotReceiveLayoutParams);
        }
        return true;
    }

    /**
     * Does nothing unless the view model is a VerifyCodeViewModel. The message is the prefix
     * string, a space, the masked contact, a space, then a tips string. prefixLength is taken
     * before anything is appended so the highlight can start right after the prefix.
     */
    private void updateDescription(Activity activity, BkeActivityVerifycodeBinding binding, ViewModel viewModel, BaseModelData baseModelData) {
        if (!(viewModel instanceof VerifyCodeViewModel)) {
            return;
        }
        VerifyCodeViewModel verifyCodeViewModel = (VerifyCodeViewModel) viewModel;
        String msg = activity.getString(R.string.bke_description_otp_send_prefix);
        int prefixLength = msg.length();
        String phone = "";
        // Mode "3" describes an email recipient, and any other mode describes a phone number. If
        // the chosen value is null, an error is logged and the contact stays "".
        if ("3".equals(baseModelData.getMode())) {
            String email = baseModelData.getEmail();
            if (email != null) {
                //show first 2 email characters
                int index = email.indexOf('@');
                String preEmail = email.substring(0, 2) + "***";
                String lastEmail = email.substring(index);
                phone = preEmail + lastEmail + ".";
            } else {
                AdapterCore.getLogHandler().e(TAG, "email is null");
            }
        } else {
            String phoneInfo = baseModelData.getPhone();
            if (phoneInfo != null) {
                // The country calling code comes from the app environment and is prefixed with
                // "+". An empty number is shown as the literal text "phone is empty" instead of
                // being masked by PhoneRuleUtils.
                String areaCode = AdapterCore.getAppEnvHandler().getCyCode();
                String msgArea = "+" + areaCode;
                phone = msgArea + " " + (TextUtils.isEmpty(phoneInfo) ? "phone is empty" : PhoneRuleUtils.maskPhoneNumber(phoneInfo)) + ".";
            } else {
                AdapterCore.getLogHandler().e(TAG, "phone is null");
            }
        }
        // Only the two forgot-password scenes in email mode get the email-specific tip. Every
        // other combination uses the general tip.
        if ("FORGOT_PASSWORD".equals(baseModelData.getScene()) || "FORGOT_PASSWORD_POST_LOGIN".equals(baseModelData.getScene())) {
            if ("3".equals(baseModelData.getMode())) {
                msg += " " + phone + " " + activity.getString(R.string.bke_description_user_verificode_tips_email);
            } else {
                msg += " " + phone + " " + activity.getString(R.string.bke_description_user_verificode_tips);
            }
        } else {
            msg += " " + phone + " " + activity.getString(R.string.bke_description_user_verificode_tips);
        }

        // Worked example: with a 20-character prefix and a 15-character contact, the span covers
        // indices 20 through 35 (end 36 is exclusive). When the contact is "", the span covers
        // only the single space.
        SpannableString ss = new SpannableString(msg);
        // highlight the separator space and the masked contact that follow the prefix
        ss.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.bke_type_primary)), prefixLength, prefixLength + phone.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The text is stored in the view model's description field, not written to a TextView
        // directly.
        verifyCodeViewModel.tvVerifycodeDes.set(ss);
    }

    @Override
    public boolean initData(ViewModel viewModel) {
        return IViewModelDispatch.initData(this, viewModel);
    }

    @Override
    public void onRestart(Activity activity) {
        ActivityLifecycleDelegate.onRestart(this, activity);
    }

    @Override
    public void onStart(Activity activity) {
        ActivityLifecycleDelegate.onStart(this, activity);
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
    public void onSaveInstanceState(Activity activity, Bundle outState) {
        ActivityLifecycleDelegate.onSaveInstanceState(this, activity, outState);
    }

    @Override
    public void onSaveInstanceState(Activity activity, Bundle outState, PersistableBundle outPersistentState) {
        ActivityLifecycleDelegate.onSaveInstanceState(this, activity, outState, outPersistentState);
    }

    @Override
    public void onRestoreInstanceState(Activity activity, Bundle savedInstanceState) {
        ActivityLifecycleDelegate.onRestoreInstanceState(this, activity, savedInstanceState);
    }

    @Override
    public void onRestoreInstanceState(Activity activity, Bundle savedInstanceState, PersistableBundle persistentState) {
        ActivityLifecycleDelegate.onRestoreInstanceState(this, activity, savedInstanceState, persistentState);
    }

    @Override
    public void onStop(Activity activity) {
        ActivityLifecycleDelegate.onStop(this, activity);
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
    public void onNewIntent(Activity activity, Intent intent) {
        ActivityLifecycleDelegate.onNewIntent(this, activity, intent);
    }

    @Override
    public void onWindowFocusChanged(Activity activity, boolean hasFocus) {
        ActivityLifecycleDelegate.onWindowFocusChanged(this, activity, hasFocus);
    }

    @Override
    public boolean isNeedFinishOnCreate(Activity activity) {
        return BaseActivityHelper.isNeedFinishOnCreate(this, activity);
    }

    /**
     * Counts every call, even when registration throws. This happens, for example, if this same
     * object is already registered, because EventBus rejects a second registration of one
     * subscriber. onDestroy uses the count to unregister only when the last page goes away.
     */
    @Override
    public void onCreate(@NonNull Activity activity, @NonNull Bundle savedInstanceState) {
        //订阅事件
        try {
            count++;
            EventBus.getDefault().register(this);
        } catch (Exception e) {
            AdapterCore.getLogHandler().d(TAG, "event bus register execption", e);
        }
    }

    @Override
    public void onDestroy(@NonNull Activity activity) {
        // Dropping the dialog here means the next showEmailDialog call builds a new one for the
        // new activity.
        emailDialog = null;
        //取消事件的订阅
        if (count <= 1) {
            count = 0;
            try {
                EventBus.getDefault().unregister(this);
            } catch (Exception e) {
                AdapterCore.getLogHandler().d(TAG, "event bus unregister execption", e);
            }
        } else {
            count--;
        }
    }

    @Override
    public void sendLogoutSuccessToRN() {
        IViewModelDispatch.sendLogoutSuccessToRN(this);
    }

    @Override
    public void gotoHelpCenterPage(Context context, Bundle bundle) {
        IViewModelDispatch.gotoHelpCenterPage(this, context, bundle);
    }

    @Override
    public void gotoLoginPage(Context context, Bundle bundle) {
        IViewModelDispatch.gotoLoginPage(this, context, bundle);
    }

    @Override
    public void gotoMainPage(Context context, Bundle bundle) {
        IViewModelDispatch.gotoMainPage(this, context, bundle);
    }

    /**
     * Only result code 1005 is acted on. It is passed back, with its data, to whoever started this
     * page, and the page then finishes. Every other result is only logged.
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
    public void onToolbarBackPressed(Activity activity) {
        IViewDispatch.onActivityToolbarBack(this, activity);
    }

    @Override
    public boolean onSeabankClick(Activity activity, View v) {
        return IViewDispatch.onActivityClick(this, activity, v);
    }

    @Override
    public void initUi(Activity activity, ViewBinding viewBinding) {
        IViewDispatch.initActivityUiBinding(this, activity, viewBinding);
    }

    @Override
    public void onToolbarBackPressed(Activity activity, ViewBinding viewBinding) {
        IViewDispatch.onActivityToolbarBackBinding(this, activity, viewBinding);
    }

    @Override
    public boolean onSeabankClick(Activity activity, ViewBinding viewBinding, View v) {
        return IViewDispatch.onActivityBindingClick(this, activity, viewBinding, v);
    }

    @Override
    public void initUi(Fragment fragment, ViewBinding viewBinding) {
        IViewDispatch.initFragmentUiBinding(this, fragment, viewBinding);
    }

    @Override
    public boolean onSeabankClick(Fragment fragment, View v) {
        return IViewDispatch.onFragmentClick(this, fragment, v);
    }

    @Override
    public boolean onSeabankClick(Fragment fragment, ViewBinding viewBinding, View v) {
        return IViewDispatch.onFragmentBindingClick(this, fragment, viewBinding, v);
    }

    @Override
    public void initUi(ViewBinding viewBinding) {
        IViewDispatch.initBindingUi(this, viewBinding);
    }

    @Override
    public void initUi(Fragment fragment, ViewModel viewModel, ViewBinding viewBinding) {
        IViewDispatch.initFragmentUiFull(this, fragment, viewModel, viewBinding);
    }

    @Override
    public void onToolbarBackPressed(Activity activity, ViewModel viewModel, ViewBinding viewBinding) {
        IViewDispatch.onActivityToolbarBackFull(this, activity, viewModel, viewBinding);
    }

    @Override
    public boolean onSeabankClick(Activity activity, ViewModel viewModel, ViewBinding viewBinding, View v) {
        return IViewDispatch.onActivityClickFull(this, activity, viewModel, viewBinding, v);
    }

    @Override
    public boolean onSeabankClick(Fragment fragment, ViewModel viewModel, ViewBinding viewBinding, View v) {
        return IViewDispatch.onFragmentClickFull(this, fragment, viewModel, viewBinding, v);
    }

    /**
     * Stores the page and view model for biometricInvalid before any type check, so the references
     * are set even when the view model is not a VerifyCodeViewModel.
     */
    @Override
    public void initUi(Activity activity, ViewModel viewModel, ViewBinding viewBinding) {
        this.activitySoftReference = new SoftReference<>(activity);
        this.viewModelSoftReference = new SoftReference<>(viewModel);
        VerifyCodeViewModel verifyCodeViewModel = null;
        if (viewModel instanceof VerifyCodeViewModel) {
            verifyCodeViewModel = (VerifyCodeViewModel) viewModel;
        }
        if (verifyCodeViewModel == null) {
            return;
        }
        boolean needResetByVerifyCodeActivity = activity instanceof AppCompatActivity;

    }

    /**
     * Applies only to BaseActivity pages. sureInterConfirmDialog is called first because the
     * following lines use interConfirmDialog directly. The callback captures this call's activity,
     * view model and model data, and replaces any callback set earlier.
     */
    private void updateDialogContent(Activity activity, ViewModel viewModel, BaseModelData modelData) {
        if (!(activity instanceof BaseActivity)) {
            return;
        }
        BaseActivity baseActivity = (BaseActivity) activity;
        baseActivity.sureInterConfirmDialog();
        // Non-cancelable, so the page can only proceed through one of the two buttons.
        baseActivity.interConfirmDialog.setCancelable(false);
        baseActivity.interConfirmDialog.setCommonDialogClickCallback(new CommonDialog.CommonDialogClickCallback() {
            @Override
            public void positiveButtonClick() {
                baseActivity.interConfirmDialog.cancel();
                // In the ACTIVATE_TOUCHID scene, confirming reports a failed bind to the view
                // model instead of closing the page. In any other scene, confirming finishes the
                // page.
                if ("ACTIVATE_TOUCHID".equals(modelData.getScene())) {
                    ((VerifyCodeViewModel) viewModel).bindResult(false, "");
                } else {
                    baseActivity.finish();
                }
            }

            @Override
            public void negativeButtonClick() {
                baseActivity.interConfirmDialog.cancel();

            }
        });

    }

    /**
     * EventBus delivers this on the main thread, so finishing the activity here happens on the UI
     * thread. It returns quietly if initUi has not run yet, if either reference has been cleared,
     * or if either object is of a different type.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void biometricInvalid(BiometricInvalid event) {
        if (activitySoftReference == null || activitySoftReference.get() == null
                || !(activitySoftReference.get() instanceof VerifyCodeActivity)
                || viewModelSoftReference == null || viewModelSoftReference.get() == null
                || !(viewModelSoftReference.get() instanceof VerifyCodeViewModel)) {
            return;
        }
        VerifyCodeActivity activity = (VerifyCodeActivity) activitySoftReference.get();
        VerifyCodeViewModel viewModel = (VerifyCodeViewModel) viewModelSoftReference.get();
        // Acts only in the ACTIVATE_TOUCHID_SHOPEEPAY_SEABANK_LOGIN scene, and skips pages that
        // are already finishing so finish is not requested twice.
        if (!activity.isFinishing() && "ACTIVATE_TOUCHID_SHOPEEPAY_SEABANK_LOGIN".equals(viewModel.getBaseModelData().getScene())) {
            AdapterCore.getLogHandler().d(TAG, "Try to finish verify pin page when biometricInvalid.");
            activity.finish();
        }
    }

    /**
     * The full entry of the code is handled by VerifyCodeHelper, which also receives this
     * instance.
     */
    @Override
    public void onCompleteInput(VerifyCodeViewModel verifyCodeViewModel, VerifyCodeEditText editText) {
        VerifyCodeHelper.onCompleteInput(this, verifyCodeViewModel, editText);
    }

    /**
     * Returns at once for a null page. A user without an email on record sees the tips dialog.
     * Otherwise the current phone, transaction id, email, scene and step are forwarded with mode
     * "3", StateMachine picks the next page from the current step, and this page finishes.
     */
    @Override
    public void cannotReceive(VerifyCodeActivity verifyCodeActivity, BkeActivityVerifycodeBinding binding, VerifyCodeViewModel verifyCodeViewModel, String scene) {
        if (verifyCodeActivity == null) {
            return;
        }
        if (TextUtils.isEmpty(verifyCodeViewModel.getBaseModelData().getEmail())) {
            // The message string is read from the application context, so it does not depend on
            // the page's own resources. Only the first message is kept by showEmailDialog.
            showEmailDialog(AppProxy.getInstance().getContext().getString(R.string.bke_error_no_email_desc), verifyCodeActivity);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("phone", verifyCodeViewModel.getBaseModelData().getPhone());
            bundle.putString("tranId", verifyCodeViewModel.getBaseModelData().getTranId());
            bundle.putString("email", verifyCodeViewModel.getBaseModelData().getEmail());
            bundle.putString("mode", "3"); //邮箱
            bundle.putString("scene", verifyCodeViewModel.getBaseModelData().getScene());
            bundle.putString("step", verifyCodeViewModel.getBaseModelData().getStep());
            // nextSteps is called before finish, so the next page is started while this one is
            // still alive.
            StateMachine.nextSteps(verifyCodeActivity, verifyCodeViewModel.getBaseModelData().getStep(), bundle);
            verifyCodeActivity.finish();

        }
    }

    @Override
    public String getNoticeScene() {
        return PortalActivityHelper.getNoticeScene(this);
    }

    /**
     * The result is whatever PortalActivityHelper reports for this notice scene and the given
     * toolbar views.
     */
    @Override
    public boolean initNotice(BaseActivity baseActivity, String noticeScene, View iconBack, TextView toolBarTitle) {
        return PortalActivityHelper.initNotice(this, baseActivity, noticeScene, iconBack, toolBarTitle);
    }
}
