/*
 * Supplies the quick-login screen's behaviour for ILoginQuickViewModel. Every override except
 * getUserName and inputPwdLegit hands straight to the interface's default method, so those keep
 * the default behaviour. getUserName reads the LoginData singleton's user manager and prefers the
 * first name over the account user name. It title-cases the result through changeCase and gives an
 * empty string when a temporary phone is in use. inputPwdLegit works out whether the login button
 * is enabled and publishes it through the view model's login_quick field; whether a user id is
 * already stored decides which inputs must be valid.
 */
package com.dalveren.bke.biz.sdk.container.user.viewmodel.login;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;

import com.dalveren.bke.biz.user.base.data.LoginData;
import com.dalveren.bke.biz.user.constant.LoginType;
import com.dalveren.bke.biz.user.data.BaseModelData;
import com.dalveren.bke.biz.user.viewmodel.login.ILoginQuickViewModel;
import com.dalveren.bke.biz.user.viewmodel.login.LoginQuickViewModel;
import com.dalveren.bke.lib.abstractcore.AdapterCore;

import org.apache.commons.lang3.StringUtils;

public class LoginQuickViewModelImpl implements ILoginQuickViewModel {

    /**
     * Log tag for the warning getUserName writes when no name is found.
     */
    private static final String TAG = "LoginQuickViewModelImpl";

    @Override
    public void gotoLoginPage(Context packageContext, Bundle extras) {
        ILoginQuickViewModel.super.gotoLoginPage(packageContext, extras);
    }

    @Override
    public void gotoMainPage(Context packageContext, Bundle extras) {
        ILoginQuickViewModel.super.gotoMainPage(packageContext, extras);
    }

    @Override
    public void gotoHelpCenterPage(Context packageContext, Bundle extras) {
        ILoginQuickViewModel.super.gotoHelpCenterPage(packageContext, extras);
    }

    @Override
    public Object provideData(String key) {
        return ILoginQuickViewModel.super.provideData(key);
    }

    @Override
    public String source() {
        return ILoginQuickViewModel.super.source();
    }

    @Override
    public boolean initIfUseTmpPhone(LoginQuickViewModel viewModel) {
        return ILoginQuickViewModel.super.initIfUseTmpPhone(viewModel);
    }

    @Override
    public String getUserName(LoginQuickViewModel viewModel) {
        //如果是trmPhone则为空字符串
        if (viewModel.ifUseTmpPhone) {
            return "";
        }

        // The first name wins whenever it is non-empty, and the user name is tried only after it.
        // Both go through changeCase, so for example a first name of "  jOHN smith " comes back as
        // "John Smith".
        if (!TextUtils.isEmpty(LoginData.getInstance().getUserManager().getUserInfo().getFirstName())) {
            return changeCase(LoginData.getInstance().getUserManager().getUserInfo().getFirstName());
        } else if (!TextUtils.isEmpty(LoginData.getInstance().getUserManager().getUserName())) {
            return changeCase(LoginData.getInstance().getUserManager().getUserName());
        } else {
            // Reached only when both the first name and the user name are null or empty; the
            // caller gets an empty string, the same value as in the temporary-phone case.
            AdapterCore.getLogHandler().w(TAG, "the user name is empty");
            return "";
        }
    }

    @Override
    public String getUserPhone(LoginQuickViewModel viewModel) {
        return ILoginQuickViewModel.super.getUserPhone(viewModel);
    }

    @Override
    public void trackingAutoFinger(LoginType type) {
        ILoginQuickViewModel.super.trackingAutoFinger(type);
    }

    @Override
    public boolean inputPwdLegit(@NonNull LoginQuickViewModel viewModel, boolean phoneLegit, boolean pwdLegit) {
        // Combined validity of both inputs; when a user id is stored, this value is replaced
        // below.
        boolean loginBtnNewEnable = phoneLegit && pwdLegit;
        // without a logged-in user both phone and password must be valid, otherwise only the password
        if (TextUtils.isEmpty(LoginData.getInstance().getUserManager().getUserId())) {
            // Re-applying phoneLegit leaves the value at phoneLegit && pwdLegit; for example,
            // phone true and password false gives false.
            loginBtnNewEnable = loginBtnNewEnable && phoneLegit;
        } else {
            // With a stored user id the phone input is ignored, so phone false and password true
            // still enables the button.
            loginBtnNewEnable = pwdLegit;
        }
        // The enabled state reaches the UI only through this observable field; the return value
        // below is true on both branches.
        viewModel.login_quick.set(loginBtnNewEnable);
        return true;
    }
    
    @Override
    public boolean initData(BaseModelData data) {
        return ILoginQuickViewModel.super.initData(data);
    }

    @Override
    public boolean needShowTitleInToolbar(BaseModelData modelData) {
        return ILoginQuickViewModel.super.needShowTitleInToolbar(modelData);
    }

    @Override
    public boolean handleErrorCode(Activity activity, ViewModel newViewModel, String errorSource, String errorCode, String errorMsg) {
        return ILoginQuickViewModel.super.handleErrorCode(activity, newViewModel, errorSource, errorCode, errorMsg);
    }

    @Override
    public boolean initData(ViewModel newViewModel) {
        return ILoginQuickViewModel.super.initData(newViewModel);
    }

    @Override
    public boolean initViewData(ViewModel newViewModel, BaseModelData modelData) {
        return ILoginQuickViewModel.super.initViewData(newViewModel, modelData);
    }

    @Override
    public void sendLogoutSuccessToRN() {
        ILoginQuickViewModel.super.sendLogoutSuccessToRN();
    }

    @Override
    public String authErrorCode(String domain, String authErrorCode, String logMsg) {
        return ILoginQuickViewModel.super.authErrorCode(domain, authErrorCode, logMsg);
    }

    @Override
    public boolean processPinLoginErrorCallback(LoginQuickViewModel viewModel, String errCode, String errMsg) {
        return ILoginQuickViewModel.super.processPinLoginErrorCallback(viewModel, errCode, errMsg);
    }

    @Override
    public String getPhoneNo(LoginQuickViewModel viewModel) {
        return ILoginQuickViewModel.super.getPhoneNo(viewModel);
    }

    @Override
    public String getPassword(LoginQuickViewModel viewModel) {
        return ILoginQuickViewModel.super.getPassword(viewModel);
    }

    /**
     * Trims a name and title-cases it. Null or empty input gives "". Each empty check can return
     * early: the first gives back the trimmed text with its case untouched, the second the
     * lowercased text.
     */
    private String changeCase(String userName) {
        if (TextUtils.isEmpty(userName)) {
            return "";
        }

        // The trimmed text is what every later return gives back, so the result never has leading
        // or trailing whitespace.
        userName = userName.trim();

        if (StringUtils.isEmpty(userName)) {
            return userName;
        }

        // toLowerCase() without an argument uses the default locale, so the lowercased letters can
        // differ between device locales.
        userName = userName.toLowerCase();

        if (StringUtils.isEmpty(userName)) {
            return userName;
        }

        char[] chars = userName.toCharArray();

        // Starts true so that the first character is capitalized. Each whitespace character sets
        // it again, so a run of spaces still capitalizes only the next letter.
        boolean capitalizeNext = true;
        for (int i = 0; i < chars.length; i++) {
            char c = chars[i];

            if (Character.isWhitespace(c)) {
                capitalizeNext = true;
                continue;
            }

            // Only the first non-whitespace character after whitespace changes, and punctuation
            // does not reset the flag, so "anne-marie o'neil" becomes "Anne-marie O'neil".
            if (capitalizeNext) {
                chars[i] = Character.toTitleCase(c);
                capitalizeNext = false;
            }
        }
        return new String(chars);
    }
}
