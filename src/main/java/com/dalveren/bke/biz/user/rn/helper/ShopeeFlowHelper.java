/*
 * Static helpers for the sign-up and login flow: four methods build full API URLs by passing fixed
 * paths through ApiUtils.addPrefixHost, two classify a BaseModelData scene string, and three
 * forward to ICommonInterface.nextStep.
 */
package com.dalveren.bke.biz.user.rn.helper;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.dalveren.bke.biz.user.base.net.param.resp.BaseInfoResp;
import com.dalveren.bke.biz.user.data.BaseModelData;
import com.dalveren.bke.lib.toolkit.util.ApiUtils;

public final class ShopeeFlowHelper {

    public static String getBiometricsOpenUrl(ICommonInterface ICommonInterface) {
        String url = "/uapi/v2/biometrics/open";
        // The result depends only on the fixed path and whatever host prefix addPrefixHost
        // applies.
        return ApiUtils.addPrefixHost(url);
    }

    public static String getVerifyDeviceUrl(ICommonInterface ICommonInterface) {
        String url = "/v2/biometrics/verify-device";
        return ApiUtils.addPrefixHost(url);
    }

    public static String getContractTemplateUrl(ICommonInterface ICommonInterface) {
        String url = "/uapi/v2/contract/template/content";
        return ApiUtils.addPrefixHost(url);
    }

    public static String getUserBriefUrl(ICommonInterface ICommonInterface) {
        String url = "/uapi/v2/user/brief";
        return ApiUtils.addPrefixHost(url);
    }

    public static boolean isLoginScene(ICommonInterface ICommonInterface, @NonNull BaseModelData baseModelData) {
        // Comparing constant-first makes a null scene return false rather than throw;
        // baseModelData itself must be non-null.
        return "LOGIN".equals(baseModelData.getScene());
    }

    public static boolean isRegistrationScene(ICommonInterface ICommonInterface, BaseModelData baseModelData) {
        // Any of the three scene strings counts as registration; anything else, including a null
        // scene, returns false.
        return "REGISTRATION".equals(baseModelData.getScene())
                || "SHOPEE_LINKAGE_REGISTRATION".equals(baseModelData.getScene())
                || "SHOPEEPAY_SEABANK_REGISTRATION".equals(baseModelData.getScene());
    }


    public static void goNextStep(ICommonInterface ICommonInterface, Activity activity, BaseModelData baseModelData, BaseInfoResp baseInfoResp) {
        // Each goNextStep variant calls a different nextStep overload, passing its own arguments
        // through and appending an empty string as the final argument.
        ICommonInterface.nextStep(activity, baseModelData, baseInfoResp, "");
    }

    public static void goNextStepWithExtra(ICommonInterface ICommonInterface, Activity activity, BaseModelData baseModelData, BaseInfoResp baseInfoResp, String nextStepExtra) {
        ICommonInterface.nextStep(activity, baseModelData, baseInfoResp, nextStepExtra, "");
    }

    public static void goNextStepWithExtras(ICommonInterface ICommonInterface, Activity activity, BaseModelData baseModelData, BaseInfoResp baseInfoResp, String nextStepExtra, String nextStepExtras) {
        ICommonInterface.nextStep(activity, baseModelData, baseInfoResp, nextStepExtra, nextStepExtras, "");
    }

}
