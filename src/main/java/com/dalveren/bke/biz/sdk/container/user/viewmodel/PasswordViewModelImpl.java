/*
 * Handles the password-check side of the user flow. It picks the check URL and headers from the
 * scene in BaseModelData and handles error codes. "UI" becomes an inline error, and "JSB" becomes
 * a dialog offering to open the external app at its forgot-password flow through JumpSeabankUtils.
 * Everything else delegates to IViewModelDispatch or UserBaseViewModelHelper, passing this object
 * along.
 */
package com.dalveren.bke.biz.sdk.container.user.viewmodel;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import androidx.lifecycle.ViewModel;

import com.dalveren.bke.biz.base.spi.IViewModelDispatch;
import com.dalveren.bke.biz.sdk.container.user.net.api.UserApiManager;
import com.dalveren.bke.biz.sdk.container.user.util.JumpSeabankUtils;
import com.dalveren.bke.biz.user.base.net.param.req.CommonReqParam;
import com.dalveren.bke.biz.user.data.BaseModelData;
import com.dalveren.bke.biz.user.user.spi.IUserManager;
import com.dalveren.bke.biz.user.viewmodel.IPasswordViewModel;
import com.dalveren.bke.biz.user.viewmodel.PasswordViewModel;
import com.dalveren.bke.biz.user.viewmodel.UserBaseViewModelHelper;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.commonui.BaseActivity;
import com.dalveren.bke.lib.log.SLog;
import com.dalveren.bke.lib.spi.SPIManager;

import java.util.HashMap;

public class PasswordViewModelImpl implements IPasswordViewModel {
    private static final String TAG = "PasswordViewModelImpl";
    @Override
    public CommonReqParam wrapCheckPwdData(BaseModelData data, String userName, String password) {
        return null;
    }

    @Override
    public HashMap<String, String> getCheckPwdHeaders(BaseModelData data) {
        // Only UPDATE_LOGIN_PASSWORD adds the token as an authorization header, and the token is
        // fetched only in that case; other scenes get an empty map.
        HashMap<String, String> header = new HashMap<>();
        String scene = data.getScene();

        // A null scene throws NullPointerException here, and the same holds in getCheckPwdUrl.
        switch (scene) {
            case "UPDATE_LOGIN_PASSWORD":
                String token = SPIManager.get().getService(IUserManager.class).getToken();
                header.put("shopee-banking-authorization", token);
                break;
        }

        return header;
    }

    @Override
    public String getCheckPwdUrl(BaseModelData data) {
        String url = null;
        String scene = data.getScene();

        // The inactive-login and connect scenes share the password login URL; any other scene
        // leaves url null.
        switch (scene) {
            case "SHOPEEPAY_SEABANK_INACTIVE_LOGIN":
            case "CONNECT_WITH_SHOPEE":
                url = UserApiManager.getInstance().getPwdLoginUrl();
                break;
        }

        return url;
    }

    @Override
    public boolean initData(ViewModel viewModel) {
        return IViewModelDispatch.initData(this, viewModel);
    }

    @Override
    public boolean initViewData(ViewModel viewModel1, BaseModelData dataModel) {
        return UserBaseViewModelHelper.isUserBaseStateChanged(this, viewModel1, dataModel);
    }

    @Override
    public boolean initData(BaseModelData data) {
        return UserBaseViewModelHelper.isUserBaseDataValid(this, data);
    }

    @Override
    public boolean handleErrorCode(Activity activity, ViewModel viewModel1, String errCode, String errMsg, String errTitle) {
        // The custom codes apply only with a PasswordViewModel and a BaseActivity. Otherwise, and
        // for any other code, the shared helper handles the error.
        if (viewModel1 instanceof PasswordViewModel && activity instanceof BaseActivity) {
            PasswordViewModel viewModel = (PasswordViewModel) viewModel1;
            switch (errCode) {
                case "UI":
                    // errTitle, not errMsg, is pushed into the view model's uc.errorMsg, and
                    // returning true stops further handling.
                    viewModel.uc.errorMsg.setValue(errTitle);
                    return true;
                case "JSB":
                    SLog.d(TAG, "showJSBDialog:" + errMsg);
                    // Live builds get the production deep link and other builds get UAT; both
                    // point at the forgot-password partner flow.
                    String path = AdapterCore.getAppEnvHandler().isLive() ? "https://app.example/app/action?module=action&type=sdk&sub_type=partner&flow=forgot_pwd" : "https://app-uat1.uat.example/app/action?module=action&type=sdk&sub_type=partner&flow=forgot_pwd";
                    Uri uri = Uri.parse(path);
                    SLog.d(TAG,"Jump to seabank app with:"+uri.toString());
                    // errTitle becomes the dialog message with no title, and errMsg is only
                    // logged. This overload passes empty tracking values, so neither button posts
                    // a tracking event.
                    JumpSeabankUtils.showJumpSeabankDialog((BaseActivity)activity,errTitle,uri);
                    return true;
                default:
                    return UserBaseViewModelHelper.handleUserBaseResult(this, activity, viewModel1, errCode, errMsg, errTitle);
            }
        }
        return UserBaseViewModelHelper.handleUserBaseResult(this, activity, viewModel1, errCode, errMsg, errTitle);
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
    public void gotoMainPage(Context context, Bundle params) {
        IViewModelDispatch.gotoMainPage(this, context, params);
    }

    @Override
    public void gotoLoginPage(Context context, Bundle params) {
        IViewModelDispatch.gotoLoginPage(this, context, params);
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
}
