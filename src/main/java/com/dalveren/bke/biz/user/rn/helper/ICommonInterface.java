/*
 * Service contract used across the user module to route flows to their next page and to supply
 * URLs and flow checks. The forgot-password flow in CommonBizHelper looks it up through SPIManager
 * and calls the step-and-Bundle nextStep overload.
 */
package com.dalveren.bke.biz.user.rn.helper;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.dalveren.bke.biz.user.base.net.param.resp.BaseInfoResp;
import com.dalveren.bke.biz.user.data.BaseModelData;

public interface ICommonInterface {

    /**
     * CommonBizHelper passes the response step with a Bundle that may hold phone, tranId, scene,
     * step, email, onboarded, birthday, remainTimes and fvVersion; optional keys are left out when
     * absent.
     */
    void nextStep(Activity context, String step, Bundle bundle);

    void nextStep(Activity context, BaseModelData data, BaseInfoResp resp, String pageFrom, String CardType);

    void nextStep(Activity context, BaseModelData data, BaseInfoResp resp);

    void nextStep(Activity context, BaseModelData data, BaseInfoResp resp, String pageFrom);

    void nextStep(Activity context, BaseModelData data, BaseInfoResp resp, String pageFrom, String oldPhoneNo, String newPhoneNo);

    void showOneTimeDialog(Activity context, Bundle bundle);

    String getContractUrl();

    String getCurrentUserInfoUrl();

    String getBiometricsBindUrl();

    String getBiometricsUrl();

    boolean isRegistrationScene(BaseModelData data);

    boolean isPwdLoginParamWithMoreVerify(@NonNull BaseModelData data);

    boolean handleShopeeLink(Activity context);

}
