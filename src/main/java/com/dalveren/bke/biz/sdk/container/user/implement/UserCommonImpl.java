/*
 * Implements ICommonInterface for the user flows. The URL getters read from the UserApiManager
 * singleton, and the scene checks classify a BaseModelData by exact scene string. The nextStep
 * overloads move the user to the next screen. Three of them pass this instance, together with the
 * response data, to ShopeeFlowHelper; the other two call StateMachine.nextSteps directly. The
 * six-argument overload builds the navigation Bundle itself from the server response, using
 * caller-supplied values where the response has none. In this implementation showOneTimeDialog has
 * an empty body and handleShopeeLink always returns false.
 */
package com.dalveren.bke.biz.sdk.container.user.implement;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.dalveren.bke.biz.sdk.container.user.net.api.UserApiManager;
import com.dalveren.bke.biz.user.base.net.param.resp.BaseInfoResp;
import com.dalveren.bke.biz.user.data.BaseModelData;
import com.dalveren.bke.biz.user.rn.helper.ICommonInterface;
import com.dalveren.bke.biz.user.rn.helper.ShopeeFlowHelper;
import com.dalveren.bke.biz.user.util.UserDataUtils;
import com.dalveren.bke.lib.commonui.BaseActivity;
import com.dalveren.bke.lib.compactmodule.router.StateMachine;

public class UserCommonImpl implements ICommonInterface {
    private static final String TAG = UserCommonImpl.class.getSimpleName();

    @Override
    public String getBiometricsBindUrl() {
        return UserApiManager.getInstance().getBiometricsBindUrl();
    }

    @Override
    public String getContractUrl() {
        return UserApiManager.getInstance().getContractUrl();
    }

    @Override
    public String getCurrentUserInfoUrl() {
        return UserApiManager.getInstance().getUserInfoUrl();
    }

    @Override
    public String getBiometricsUrl() {
        return UserApiManager.getInstance().getBiometricsUrl();
    }

    @Override
    public boolean isPwdLoginParamWithMoreVerify(@NonNull BaseModelData baseInfoResp) {
        String scene = baseInfoResp.getScene();
        // Exact, case-sensitive match against four login scenes, so "LOGIN" matches and "login"
        // does not. A null scene yields false because equals is called on the literals.
        return "LOGIN".equals(scene)
                || "SHOPEEPAY_SEABANK_INACTIVE_LOGIN".equals(scene)
                || "SHOPEEPAY_SEABANK_ACTIVE_LOGIN".equals(scene)
                || "ACTIVE_LOGIN_FROM_APP_LINKAGE".equals(scene);
    }

    @Override
    public boolean isRegistrationScene(BaseModelData baseInfoResp) {
        String scene = baseInfoResp.getScene();
        // Only these two registration scene strings count; any other value, including null, yields
        // false.
        return "SHOPEEPAY_SEABANK_REGISTRATION_SDK".equals(scene) || "SHOPEE_LINKAGE_REGISTRATION".equals(scene);
    }

    @Override
    public void showOneTimeDialog(Activity activity, Bundle bundle) {

    }


    @Override
    public void nextStep(Activity activity, BaseModelData baseInfoResp, BaseInfoResp newResp) {
        ShopeeFlowHelper.goNextStep(this, activity, baseInfoResp, newResp);
    }

    @Override
    public void nextStep(Activity activity, BaseModelData baseInfoResp, BaseInfoResp resp, String url) {
        ShopeeFlowHelper.goNextStepWithExtra(this, activity, baseInfoResp, resp, url);
    }

    @Override
    public void nextStep(Activity activity, BaseModelData baseInfoResp, BaseInfoResp newResp, String smsCodeSi, String pwdSi) {
        ShopeeFlowHelper.goNextStepWithExtras(this, activity, baseInfoResp, newResp, smsCodeSi, pwdSi);
    }

    @Override
    public void nextStep(Activity activity, String step, Bundle bundle) {
        // The caller supplies both the step and the Bundle, so no response data is added here.
        StateMachine.nextSteps(activity, step, bundle);
    }

    /**
     * Copies the response fields into a Bundle and navigates to resp.step. Optional keys are put
     * only when they carry a value, so the next screen must treat a missing key as its default.
     */
    @Override
    public void nextStep(Activity activity, BaseModelData baseInfoResp, BaseInfoResp resp, String phone, String requestKey, String softTokenSeed) {
        Bundle bundle = new Bundle();
        if (resp != null) {
            BaseInfoResp.RdExtraInfo rdExtraInfo = resp.rdExtraInfo;
            if (rdExtraInfo != null && !TextUtils.isEmpty(rdExtraInfo.phone)) {
                // The response's phone wins over the phone argument when it is non-empty. For
                // example, argument "0812" and rdExtraInfo.phone "0899" put "0899" into the
                // Bundle.
                phone = resp.rdExtraInfo.phone;
            }
        } else {
            // Without a response there is no step to move to, so the method returns before
            // building the Bundle, hiding the loading indicator or navigating.
            return;
        }
        bundle.putString("phone", phone);
        bundle.putString("tranId", resp.tranId);
        bundle.putString("scene", resp.scene);
        bundle.putString("step", resp.step);
        // Hands the response to UserDataUtils.setCardNum before navigation starts.
        UserDataUtils.setCardNum(resp);

        //email
        BaseInfoResp.RdExtraInfo rdExtraInfo = resp.rdExtraInfo;
        if (rdExtraInfo != null && !TextUtils.isEmpty(rdExtraInfo.email)) {
            bundle.putString("email", resp.rdExtraInfo.email);
        }
        //onboarded
        BaseInfoResp.RdExtraInfo rdExtraInfo1 = resp.rdExtraInfo;
        // Put only when true, so a missing "onboarded" key means false.
        if (rdExtraInfo1 != null && rdExtraInfo1.onboarded) {
            bundle.putBoolean("onboarded", true);
        }
        //fv version
        BaseInfoResp.RdExtraInfo rdExtraInfo2 = resp.rdExtraInfo;
        if (rdExtraInfo2 != null && !TextUtils.isEmpty(rdExtraInfo2.fvVersion)) {
            bundle.putString("fvVersion", resp.rdExtraInfo.fvVersion);
        }
        // request key
        if (!TextUtils.isEmpty(requestKey)) {
            bundle.putString("requestKey", requestKey);
        }
        // birthday
        BaseInfoResp.SubInfo subInfo = resp.subInfo;
        if (subInfo != null && !TextUtils.isEmpty(subInfo.birthday)) {
            bundle.putString("birthday", resp.subInfo.birthday);
        }
        BaseInfoResp.RdExtraInfo rdExtraInfo3 = resp.rdExtraInfo;
        // Put only when positive, so a value of 0 or below looks the same to the next screen as no
        // value.
        if (rdExtraInfo3 != null && rdExtraInfo3.remainTimes > 0) {
            bundle.putInt("remainTimes", rdExtraInfo3.remainTimes);
        }
        // soft token seed
        if (!TextUtils.isEmpty(softTokenSeed)) {
            bundle.putString("softTokenSeed", softTokenSeed);
        }
        // extra data
        if (!TextUtils.isEmpty(baseInfoResp.getExtraData())) {
            bundle.putString("extraData", baseInfoResp.getExtraData());
        }
        // Only a BaseActivity host has hideLoading; any other activity navigates without that
        // call.
        if (activity instanceof BaseActivity) {
            ((BaseActivity)activity).hideLoading();
        }
        // Routes by resp.step, the same value stored under "step" in the Bundle.
        StateMachine.nextSteps(activity, resp.step, bundle);
    }

    @Override
    public boolean handleShopeeLink(Activity activity) {
        return false;
    }
}
