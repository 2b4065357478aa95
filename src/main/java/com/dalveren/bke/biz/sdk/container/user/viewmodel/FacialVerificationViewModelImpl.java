/*
 * Supplies the app-specific behaviour behind IFacialVerificationViewModel. Its lifecycle and error
 * hooks mostly delegate to IViewModelDispatch, UserBaseViewModelHelper and
 * FacialVerificationHelper, passing this object along. The facial flow asks it which result URL
 * and headers to use for each scene and how to react to begin errors with dialogs. It also reports
 * whether interaction and log upload are enabled and which router paths open the related pages.
 * The class holds no fields; its answers come from the scene in BaseModelData, the user token, app
 * config and storage.
 */
package com.dalveren.bke.biz.sdk.container.user.viewmodel;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;

import androidx.lifecycle.ViewModel;

import com.dalveren.bke.biz.base.spi.IViewModelDispatch;
import com.dalveren.bke.biz.sdk.container.user.config.UserConfig;
import com.dalveren.bke.biz.sdk.container.user.net.api.UserApiManager;
import com.dalveren.bke.biz.user.data.BaseModelData;
import com.dalveren.bke.biz.user.user.spi.IUserManager;
import com.dalveren.bke.biz.user.util.DialogUtils;
import com.dalveren.bke.biz.user.viewmodel.FacialUserInfoViewModel;
import com.dalveren.bke.biz.user.viewmodel.FacialVerificationHelper;
import com.dalveren.bke.biz.user.viewmodel.IFacialVerificationViewModel;
import com.dalveren.bke.biz.user.viewmodel.UserBaseViewModelHelper;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.commonui.BaseActivity;
import com.dalveren.bke.lib.commonui.toast.ToastData;
import com.dalveren.bke.lib.commonui.util.ToastUtils;
import com.dalveren.bke.lib.commonui.widget.TipsDialog;
import com.dalveren.bke.lib.compactmodule.HighConfigResp;
import com.dalveren.bke.lib.config.ConfigManager;
import com.dalveren.bke.lib.config.net.BaseConfigResp;
import com.dalveren.bke.lib.spi.SPIManager;
import com.dalveren.bke.lib.storage.StorageManager;
import com.dalveren.bke.lib.toolkit.AppProxy;
import com.dalveren.bke.sdk.combine.R;

import java.util.HashMap;

public class FacialVerificationViewModelImpl implements IFacialVerificationViewModel {
    @Override
    public boolean initData(ViewModel viewModel) {
        // Generic setup goes through IViewModelDispatch, while the BaseModelData overload below
        // checks the data through UserBaseViewModelHelper.
        return IViewModelDispatch.initData(this, viewModel);
    }

    @Override
    public boolean initData(BaseModelData dataModel) {
        return UserBaseViewModelHelper.isUserBaseDataValid(this, dataModel);
    }

    @Override
    public boolean initViewData(ViewModel viewModel, BaseModelData dataModel) {
        return UserBaseViewModelHelper.isUserBaseStateChanged(this, viewModel, dataModel);
    }

    @Override
    public boolean handleErrorCode(Activity activity, ViewModel viewModel, String errCode, String errMsg, String errTitle) {
        return UserBaseViewModelHelper.handleUserBaseResult(this, activity, viewModel, errCode, errMsg, errTitle);
    }

    @Override
    public boolean needShowTitleInToolbar(BaseModelData data) {
        return UserBaseViewModelHelper.isUserBaseRetryable(this, data);
    }

    @Override
    public String authErrorCode(String errorCode, String errorMsg, String errorTips) {
        return UserBaseViewModelHelper.buildUserBaseText(this, errorCode, errorMsg, errorTips);
    }

    @Override
    public boolean handleBeginError(Activity activity, String errorCode, String errorMsg) {
        // Only a BaseActivity can host these dialogs. For any other activity, or any code not
        // listed, false tells the caller the error is still unhandled.
        if (activity instanceof BaseActivity) {
            BaseActivity baseActivity = (BaseActivity) activity;
            // These two codes get the tips dialog with the server message, while 4020090 and
            // 4020091 below get a single-button alert with no callback.
            if ("4065179".equals(errorCode)) {
                showTipsDialog(baseActivity, errorMsg);
                return true;
            } else if ("4065180".equals(errorCode)) {
                showTipsDialog(baseActivity, errorMsg);
                return true;
            } else if ("4020090".equals(errorCode)) {
                DialogUtils.showSingleAlertDialog(baseActivity, errorMsg, null);
                return true;
            } else if ("4020091".equals(errorCode)) {
                DialogUtils.showSingleAlertDialog(baseActivity, errorMsg, null);
                return true;
            } else {
                return false;
            }
        }
        return false;
    }

    private void showTipsDialog(BaseActivity activity, String errorMsg) {
        // The dialog is built and shown on the UI thread, so the caller may be on any thread.
        activity.runOnUiThread(() -> {
            // The activity's own dialog is cancelled first so that two dialogs are not up at once.
            activity.cancelDialog();
            TipsDialog tipsDialog = new TipsDialog.Builder(activity).build();
            tipsDialog.setOwnerActivity(activity);
            tipsDialog.setMsg(errorMsg);
            // The layout lookup can return null, so the listener is wired only when the button is
            // found; the listener just cancels the dialog.
            Button button = tipsDialog.findViewById(R.id.btn_got_it);
            if (button != null) {
                button.setOnClickListener(v -> tipsDialog.cancel());
            }
            // Falls back to a failure toast with the same message when the activity is finishing,
            // the dialog is already showing, or an upgrade prompt is pending, so the message still
            // reaches the user.
            if (!activity.isFinishing() && !tipsDialog.isShowing()
                    && !AppProxy.getInstance().getAdviceUpdate() && !AppProxy.getInstance().getForcedUpdate()) {
                tipsDialog.show();
            } else {
                ToastUtils.showToast(new ToastData(errorMsg, "failure"));
            }
        });
    }

    @Override
    public boolean needUploadDebugLog() {
        // Debug log upload follows whether facial verification is enabled, as decided by
        // FacialVerificationHelper.
        return FacialVerificationHelper.isFacialVerifyEnabled(this);
    }

    @Override
    public boolean isUploadAuroraZipSuccess() {
        // Returns false when the high config is not a HighConfigResp, which includes a null
        // config; otherwise the banking_log_config flag decides.
        BaseConfigResp configResp = ConfigManager.getInstance().getHighConfig();
        if (configResp instanceof HighConfigResp) {
            HighConfigResp highConfig = (HighConfigResp) configResp;
            return highConfig.banking_log_config.isUploadAuroraZipSuccess;
        }
        return false;
    }

    @Override
    public HashMap<String, String> getFacialResultHeaders(BaseModelData data) {
        // Only the two scenes below get the token as an authorization header. Every other scene
        // gets an empty map, though the token is still fetched.
        HashMap<String, String> header = new HashMap<>();
        String scene = data.getScene();
        String token = SPIManager.get().getService(IUserManager.class).getToken();
        // The scene must be non-null, because a switch on a null String throws
        // NullPointerException.
        switch (scene) {
            case "UPDATE_LOGIN_PASSWORD":
            case "ONE_TIME_PASSWORD":
                header.put("shopee-banking-authorization", token);
                break;
        }
        return header;
    }

    @Override
    public String getFacialResultUrl(BaseModelData data) {
        String scene = data.getScene();
        // Each known scene maps to one endpoint, and the two registration scenes share the
        // register URL. An unknown scene falls through and returns null.
        switch (scene) {
            case "FORGOT_PASSWORD":
                return UserApiManager.getInstance().getPwdForgetUrl();
            case "FORGOT_PASSWORD_POST_LOGIN":
                return UserApiManager.getInstance().getPwdForgetUrl2();
            case "ONE_TIME_PIN":
                return UserApiManager.getInstance().getOtPinUrl();
            case "UPDATE_LOGIN_PASSWORD":
                return UserApiManager.getInstance().getPwdUpdateUrl();
            case "ONE_TIME_PASSWORD":
                return UserApiManager.getInstance().getOtPwdUrl();
            case "SHOPEE_LINKAGE_REGISTRATION":
            case "SHOPEEPAY_SEABANK_REGISTRATION_SDK":
                return UserApiManager.getInstance().getRigsterUrl();
            case "SHOPEEPAY_SEABANK_INACTIVE_LOGIN":
                return UserApiManager.getInstance().getPwdLoginUrl();
            case "HELPCENTER_FACIALVERIFICATION":
                String token = SPIManager.get().getService(IUserManager.class).getToken();
                // The help-center scene picks between two facial URLs depending on whether the
                // user manager holds a token: getFacialUrl without one, getFacialUrl2 with one.
                if (TextUtils.isEmpty(token)) {
                    return UserApiManager.getInstance().getFacialUrl();
                }
                return UserApiManager.getInstance().getFacialUrl2();
        }
        return null;
    }

    @Override
    public void gotoMainPage(Context context, Bundle params) {
        IViewModelDispatch.gotoMainPage(this, context, params);
    }

    @Override
    public void gotoFacialUserInfoPage(Activity context, Bundle extras) {
        // Each page method pushes its own router path string with the given extras.
        AdapterCore.getRouterAdapterHandler().push(context, "/user/facial_user_info", extras);
    }

    @Override
    public void gotoFacialVerifyPage(Activity activity, Bundle extras) {
        AdapterCore.getRouterAdapterHandler().push(activity, "/user/facial_verification", extras);
    }

    @Override
    public void gotoCustomerServiceCallPage(Activity context, Bundle mExtras) {
        AdapterCore.getRouterAdapterHandler().push(context, "/user/facial_call", mExtras);
    }

    @Override
    public void gotoLoginPage(Context activity, Bundle extras) {
        IViewModelDispatch.gotoLoginPage(this, activity, extras);
    }

    @Override
    public void gotoHelpCenterPage(Context activity, Bundle extras) {
        IViewModelDispatch.gotoHelpCenterPage(this, activity, extras);
    }

    @Override
    public void sendLogoutSuccessToRN() {
        IViewModelDispatch.sendLogoutSuccessToRN(this);
    }

    @Override
    public Object provideData(String dataKey) {
        return UserBaseViewModelHelper.getUserBaseExtra(this, dataKey);
    }

    @Override
    public String source() {
        return UserBaseViewModelHelper.getUserBaseTag(this);
    }

    @Override
    public boolean onPermissionDeniedNext() {
        return false;
    }

    @Override
    public boolean enableInteraction() {
        // External releases read only the config flag. Other builds also enable interaction when
        // key_debug_facial_interaction is set in the default MMKV store, and that key defaults to
        // false.
        if (AppProxy.getInstance().isExternalRelease()) {
            return UserConfig.getAuroraEnableInteraction();
        } else {
            return UserConfig.getAuroraEnableInteraction() || StorageManager.getInstance().getDefaultMMKV().getBoolean("key_debug_facial_interaction",false);
        }
    }

    @Override
    public void jumpToBeginActivity(Activity activity, Bundle bundle) {
        AdapterCore.getRouterAdapterHandler().push(activity,
                "/user/facialpage", bundle);
    }

    @Override
    public boolean checkStatus(FacialUserInfoViewModel userInfoViewModel) {
        return FacialVerificationHelper.isFacialInfoValid(this, userInfoViewModel);
    }

}
