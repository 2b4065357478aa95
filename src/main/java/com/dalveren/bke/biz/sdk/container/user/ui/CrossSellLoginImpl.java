/*
 * Builds host-prefixed URLs for the set-PIN and save-password endpoints and runs a cross-sell
 * login from the data held by a LoginViewModel. handleCrossSellLogin shows a loading indicator and
 * subscribes to CrossSellUserBiz.crossSellLogin. After hiding the indicator, it hands the outcome
 * back to the view model's failedHandle or successHandle.
 */
package com.dalveren.bke.biz.sdk.container.user.ui;

import android.app.Activity;

import com.dalveren.bke.biz.sdk.container.user.net.api.UserApiManager;
import com.dalveren.bke.biz.user.base.net.CommonBaseRespV2Observer;
import com.dalveren.bke.biz.user.base.net.CrossSellUserBiz;
import com.dalveren.bke.biz.user.base.net.ICrossSell;
import com.dalveren.bke.biz.user.base.net.param.resp.BaseInfoResp;
import com.dalveren.bke.biz.user.crosssell.ICrossSellLogin;
import com.dalveren.bke.biz.user.data.BaseModelData;
import com.dalveren.bke.biz.user.ui.CrossSellProgressActivity;
import com.dalveren.bke.biz.user.viewmodel.login.LoginViewModel;
import com.dalveren.bke.lib.commonui.BaseActivity;
import com.dalveren.bke.lib.commonui.toast.ToastData;
import com.dalveren.bke.lib.commonui.util.ToastUtils;
import com.dalveren.bke.lib.toolkit.util.ApiUtils;

public class CrossSellLoginImpl implements ICrossSellLogin, ICrossSell {

    /**
     * These are relative paths; the getters pass them to ApiUtils.addPrefixHost on every call, so
     * the host prefix is applied each time a URL is requested.
     */
    public static final String SET_PIN_URL = "/uapi/sdk/v1/set-pin";
    public static final String SET_PWD_URL = "/uapi/sdk/v1/save-pwd";

    @Override
    public String getSetPinUrl() {
        return ApiUtils.addPrefixHost(SET_PIN_URL);
    }

    @Override
    public String getSetPwdUrl() {
        return ApiUtils.addPrefixHost(SET_PWD_URL);
    }

    @Override
    public boolean handleCrossSellLogin(Activity activity, LoginViewModel loginViewModel) {
        BaseModelData baseModelData = loginViewModel.getBaseModelData();
        String phone = baseModelData.getPhone();
        ((BaseActivity) activity).showLoading();
        CrossSellUserBiz.crossSellLogin(phone, baseModelData, "SHOPEEPAY_SEABANK_INACTIVE_LOGIN",
                UserApiManager.getInstance().getPwdLoginUrl()).subscribe(new CommonBaseRespV2Observer<BaseInfoResp>("crossSellLogin", activity) {
            @Override
            public void onError(String code, String msg) {
                super.onError(code, msg);
                ToastUtils.showToast(new ToastData(msg, "failure"));
                ((BaseActivity) activity).hideLoading();
                loginViewModel.failedHandle(activity, code, msg);
            }

            @Override
            public void onSuccess(BaseInfoResp resp) {
                super.onSuccess(resp);
                ((BaseActivity) activity).hideLoading();
                // Finishes the screen only for a CrossSellProgressActivity when neither otPin nor
                // otPwd is 1. For example, otPin 0 and otPwd 0 finishes it, while otPin 1 keeps it
                // open. successHandle runs afterwards either way.
                if (activity instanceof CrossSellProgressActivity
                        && resp.otPin != 1 && resp.otPwd != 1) {
                    activity.finish();
                }

                loginViewModel.successHandle(activity, resp, phone);
            }
        });
        // Returns true once the observer is subscribed, whatever the login outcome.
        return true;
    }
}
