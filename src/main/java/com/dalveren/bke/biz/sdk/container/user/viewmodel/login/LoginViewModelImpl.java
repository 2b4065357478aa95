/*
 * Implements ILoginViewModel for password login and forwards most hooks to the interface defaults.
 * On the request side it points the login at the password URL from UserApiManager, sends no extra
 * headers, and adds the IUserManager service's user fields plus a fixed scene to the parameter
 * builder. On failure, handleErrorCode first lets ErrorFlowHelper consume the error, then handles
 * errors from the JSB source with dialogs on the LoginActivity, and passes the rest to the
 * default. One of those dialogs, built by showChangeLoginTypeDialog, lets the user switch the
 * activity and its view model to LoginType.QUICK.
 */
package com.dalveren.bke.biz.sdk.container.user.viewmodel.login;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModel;

import com.dalveren.bke.biz.sdk.container.user.net.api.UserApiManager;
import com.dalveren.bke.biz.sdk.container.user.util.JumpSeabankUtils;
import com.dalveren.bke.biz.user.base.net.param.req.UserParamBuilder;
import com.dalveren.bke.biz.user.constant.LoginType;
import com.dalveren.bke.biz.user.data.BaseModelData;
import com.dalveren.bke.biz.user.rn.helper.ErrorFlowHelper;
import com.dalveren.bke.biz.user.ui.LoginActivity;
import com.dalveren.bke.biz.user.user.spi.IUserManager;
import com.dalveren.bke.biz.user.user.spi.ShopeeUserInfo;
import com.dalveren.bke.biz.user.viewmodel.login.ILoginViewModel;
import com.dalveren.bke.biz.user.viewmodel.login.LoginViewModel;
import com.dalveren.bke.lib.commonui.widget.CommonDialog;
import com.dalveren.bke.lib.spi.SPIManager;
import com.dalveren.bke.lib.toolkit.AppProxy;
import com.dalveren.bke.sdk.combine.R;

import java.util.HashMap;

public class LoginViewModelImpl implements ILoginViewModel {

    private static final String TAG = "LoginViewModelImpl";

    @Override
    public void gotoLoginPage(Context packageContext, Bundle extras) {
        ILoginViewModel.super.gotoLoginPage(packageContext, extras);
    }

    @Override
    public void gotoMainPage(Context packageContext, Bundle extras) {
        ILoginViewModel.super.gotoMainPage(packageContext, extras);
    }

    @Override
    public void gotoHelpCenterPage(Context packageContext, Bundle extras) {
        ILoginViewModel.super.gotoHelpCenterPage(packageContext, extras);
    }

    @Override
    public Object provideData(String key) {
        return ILoginViewModel.super.provideData(key);
    }

    @Override
    public String getLoginUrl(BaseModelData data) {
        // The model data is not consulted; every call returns the same password-login URL from the
        // UserApiManager singleton.
        return UserApiManager.getInstance().getPwdLoginUrl();
    }

    @Override
    public String source() {
        return ILoginViewModel.super.source();
    }

    @Override
    public HashMap<String, String> getLoginHeaders(BaseModelData baseModelData) {
        // No extra headers are added; callers receive null, not an empty map.
        return null;
    }

    /***
     * 如果需要带上额外的参数，在这里更新并返回UserParamBuilder
     */
    @Override
    public UserParamBuilder wrapLoginData(UserParamBuilder userParamBuilder, BaseModelData modelData) {
        // When the service gives no user info, the fields below are skipped but the scene is still
        // set.
        ShopeeUserInfo shopeeUserInfo = SPIManager.get().getService(IUserManager.class).getShopeeUserInfo();
        if (shopeeUserInfo != null) {
            // getStatus() is dereferenced directly, so a non-null info object is expected to carry
            // a status.
            userParamBuilder.shopeeUid(shopeeUserInfo.getUserId())
                    .shopeeStatus(shopeeUserInfo.getStatus().getValue())
                    .shopeeUserName(shopeeUserInfo.getUserName())
                    .shopeePhone(shopeeUserInfo.getPhone())
                    .shopeeEmail(shopeeUserInfo.getEmail())
                    .shopeeAvatar(shopeeUserInfo.getAvatar());
        }
        userParamBuilder.scene("SHOPEEPAY_SEABANK_INACTIVE_LOGIN");
        // The builder passed in is changed in place, and the same instance is returned.
        return userParamBuilder;
    }

    @Override
    public String authErrorCode(String domain, String authErrorCode, String logMsg) {
        return ILoginViewModel.super.authErrorCode(domain, authErrorCode, logMsg);
    }

    @Override
    public boolean initData(BaseModelData data) {
        return ILoginViewModel.super.initData(data);
    }

    @Override
    public boolean needShowTitleInToolbar(BaseModelData modelData) {
        return ILoginViewModel.super.needShowTitleInToolbar(modelData);
    }

    @Override
    public boolean handleErrorCode(Activity activity, ViewModel newViewModel, String errorSource, String errorCode, String errorMsg) {
        // Both casts must hold; any other activity or view model type goes straight to the default
        // handler.
        if (newViewModel instanceof LoginViewModel && activity instanceof LoginActivity) {
            LoginViewModel viewModel = (LoginViewModel) newViewModel;
            LoginActivity loginActivity = (LoginActivity) activity;
            // The error flow on viewModel.uc.riaError gets the first chance, and when it consumes
            // the error no dialog is shown here.
            if (ErrorFlowHelper.consumeErrorFlow(viewModel.uc.riaError, errorCode, errorMsg, errorSource)) {
                return true;
            }
            // Every error with source JSB ends here with true and never reaches the default
            // handler.
            if ("JSB".equals(errorSource)) {
                // Only this code offers the switch to quick login; any other JSB code shows the
                // jump dialog from JumpSeabankUtils with the server message.
                if ("4065018".equals(errorCode)) {
                    showChangeLoginTypeDialog(loginActivity, errorMsg, viewModel);
                } else {
                    JumpSeabankUtils.showJumpSeabankDialog(loginActivity, errorMsg);
                }
                return true;
            }
        }
        return ILoginViewModel.super.handleErrorCode(activity, newViewModel, errorSource, errorCode, errorMsg);
    }

    @Override
    public boolean initData(ViewModel newViewModel) {
        return ILoginViewModel.super.initData(newViewModel);
    }

    @Override
    public boolean initViewData(ViewModel newViewModel, BaseModelData modelData) {
        return ILoginViewModel.super.initViewData(newViewModel, modelData);
    }

    @Override
    public void sendLogoutSuccessToRN() {
        ILoginViewModel.super.sendLogoutSuccessToRN();
    }

    @Override
    public void processIntent(LoginViewModel viewModel, Bundle intent) {
    }

    @Override
    public boolean showPopupToForgotPinFlow() {
        // Returns true on every call without checking any state.
        return true;
    }


    @Override
    public void reportUserParamException() {
        ILoginViewModel.super.reportUserParamException();
    }

    @Override
    public void reportLoginAbnormalEvent(String inLogMsg) {
        ILoginViewModel.super.reportLoginAbnormalEvent(inLogMsg);
    }

    /**
     * Replaces the activity's confirmDialog with one showing msg. The positive button switches to
     * quick login, and the negative one only dismisses the dialog.
     */
    public void showChangeLoginTypeDialog(LoginActivity activity, String msg, LoginViewModel viewModel) {
        // No dialog is shown while AppProxy reports an advised or forced update.
        if (AppProxy.getInstance().getAdviceUpdate() || AppProxy.getInstance().getForcedUpdate()) {
            return;
        }
        // The activity's current dialog is cancelled before confirmDialog is overwritten below.
        activity.cancelDialog();
        activity.confirmDialog = new CommonDialog.Builder(activity)
                .setMsg(msg)
                .setPositiveId(R.string.bke_btn_login_password)
                .setNegativeId(R.string.bke_bt_cancel)
                .setHasTitle(false).build();
        activity.confirmDialog.setCommonDialogClickCallback(new CommonDialog.CommonDialogClickCallback() {
            @Override
            public void negativeButtonClick() {
                activity.cancelDialog();

            }

            @Override
            public void positiveButtonClick() {
                activity.cancelDialog();
                LoginType loginType = LoginType.QUICK;
                // The view model is set to QUICK before createFragment runs, so it already reports
                // the new type when the fragment is created.
                viewModel.setLoginType(loginType);
                activity.createFragment(loginType);
            }
        });

        // The click callback is attached before showing, so the buttons act from the first
        // display.
        activity.showConfirmDialog();
    }
}
