/*
 * Starts the after-login forgot-password request for an account and, on success, packs the
 * response fields into a Bundle and passes it with the returned step to the ICommonInterface
 * service from SPIManager. A loading indicator is shown before the request and hidden in each of
 * the three observer callbacks, so any new callback path must hide it too. Plain errors are logged
 * and shown as a failure toast, while special errors go to the base observer's own handling first.
 */
package com.dalveren.bke.biz.user.rn.helper;

import android.os.Bundle;
import android.text.TextUtils;

import com.dalveren.bke.biz.user.base.net.UpdatePwdUserBiz;
import com.dalveren.bke.biz.user.base.net.param.resp.BaseInfoResp;
import com.dalveren.bke.biz.user.user.spi.CardNumber;
import com.dalveren.bke.biz.user.user.spi.IUserManager;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.commonui.BaseActivity;
import com.dalveren.bke.lib.commonui.toast.ToastData;
import com.dalveren.bke.lib.commonui.util.ToastUtils;
import com.dalveren.bke.lib.net.resp.BaseRespV2Observer;
import com.dalveren.bke.lib.spi.SPIManager;

import org.jetbrains.annotations.NotNull;

public class CommonBizHelper {
    private static final String TAG = "CommonBizHelper";

    public static void forgotPasswordPostLogin(BaseActivity activity, String accountId) {
        // With no activity the method logs and returns before showing loading or sending any
        // request.
        if (activity == null) {
            AdapterCore.getLogHandler().e(TAG, "--forgotPasswordPostLogin-- activity is null");
            return;
        }
        activity.showLoading();
        // The scene string tells the request which forgot-password case this is, and the result
        // arrives through the observer below.
        UpdatePwdUserBiz.forgotPassword("FORGOT_PASSWORD_POST_LOGIN", accountId)
                .subscribe(new BaseRespV2Observer<BaseInfoResp>() {
                    @Override
                    public void onError(String errorCode, String errorMessage) {
                        activity.hideLoading();
                        AdapterCore.getLogHandler().e(TAG, "--forgotPasswordPostLogin-- errorCode:" + errorCode + ", errorMsg:" + errorMessage);
                        ToastUtils.showToast(new ToastData(errorMessage, "failure"));
                    }

                    @Override
                    public void onSpecialError(String errorCode, String errorMessage) {
                        // The base observer's special-error handling runs first, and only then is
                        // the loading indicator hidden.
                        super.onSpecialError(errorCode, errorMessage);
                        activity.hideLoading();
                    }

                    @Override
                    public void onSuccess(@NotNull BaseInfoResp baseInfoResp) {
                        activity.hideLoading();
                        AdapterCore.getLogHandler().d(TAG, "--forgotPasswordPostLogin-- onSuccess:" + baseInfoResp.scene + ", step:" + baseInfoResp.step);
                        Bundle bundle = new Bundle();
                        // A phone from the response wins; otherwise the user manager's stored
                        // number is used, so the phone key is always put, even if its value ends
                        // up null.
                        if (baseInfoResp.rdExtraInfo != null && !TextUtils.isEmpty(baseInfoResp.rdExtraInfo.phone)) {
                            bundle.putString("phone", baseInfoResp.rdExtraInfo.phone);
                        } else {
                            bundle.putString("phone", SPIManager.get().getService(IUserManager.class).getPhoneNo());
                        }
                        bundle.putString("tranId", baseInfoResp.tranId);
                        bundle.putString("scene", baseInfoResp.scene);
                        bundle.putString("step", baseInfoResp.step);
                        // Email and onboarded are put only when present or true, so the receiver
                        // must read a missing key as no email or not onboarded.
                        if (baseInfoResp.rdExtraInfo != null && !TextUtils.isEmpty(baseInfoResp.rdExtraInfo.email)) {
                            bundle.putString("email", baseInfoResp.rdExtraInfo.email);
                        }
                        if (baseInfoResp.rdExtraInfo != null && baseInfoResp.rdExtraInfo.onboarded) {
                            bundle.putBoolean("onboarded", true);
                        }
                        // The pan is preferred over baseAcctNo: pan empty and baseAcctNo set
                        // stores baseAcctNo, and with both empty the stored card number is left
                        // unchanged. Neither value goes into the bundle.
                        if (baseInfoResp.rdExtraInfo != null) {
                            String pan = baseInfoResp.rdExtraInfo.pan;
                            if (!TextUtils.isEmpty(pan)) {
                                CardNumber.setCardNum(pan);
                            } else {
                                pan = baseInfoResp.rdExtraInfo.baseAcctNo;
                                if (!TextUtils.isEmpty(pan)) {
                                    CardNumber.setCardNum(pan);
                                }
                            }
                        }
                        if (baseInfoResp.subInfo != null) {
                            // Birthday is put whenever subInfo exists, even if its value is null.
                            bundle.putString("birthday", baseInfoResp.subInfo.birthday);
                        }
                        if (baseInfoResp.rdExtraInfo != null) {
                            // Only a positive count is passed: remainTimes 0 leaves the key out,
                            // and so does a negative value.
                            if (baseInfoResp.rdExtraInfo.remainTimes > 0) {
                                bundle.putInt("remainTimes", baseInfoResp.rdExtraInfo.remainTimes);
                            }
                        }
                        if (baseInfoResp.rdExtraInfo != null) {
                            if (!TextUtils.isEmpty(baseInfoResp.rdExtraInfo.fvVersion)){
                                bundle.putString("fvVersion", baseInfoResp.rdExtraInfo.fvVersion);
                            }
                        }
                        // The step string from the response chooses where the service sends the
                        // user next.
                        SPIManager.get().getService(ICommonInterface.class).nextStep(activity, baseInfoResp.step, bundle);
                    }
                });
    }
}
