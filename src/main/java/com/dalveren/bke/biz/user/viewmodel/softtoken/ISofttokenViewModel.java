/*
 * Defines the hooks a platform module supplies for the soft-token login flow. SofttokenViewModel
 * fetches an implementation from SPIManager and calls it for the login page name, the verify URL
 * for each scene, a veto on authSuccess, and the continuations after user-info loading or
 * soft-token verification succeeds or fails.
 */
package com.dalveren.bke.biz.user.viewmodel.softtoken;

import android.app.Activity;

import com.dalveren.bke.biz.user.base.net.param.req.BioParam;
import com.dalveren.bke.biz.user.base.net.param.req.CommonParamBuilder;
import com.dalveren.bke.biz.user.base.net.param.resp.BaseInfoResp;
import com.dalveren.bke.biz.user.data.BaseModelData;
import com.dalveren.bke.biz.user.data.User;
import com.dalveren.bke.biz.user.viewmodel.IUserBaseViewModel;

public interface ISofttokenViewModel extends IUserBaseViewModel {

    String getLoginPageName();

    String getSofttokenSeedKey();

    boolean setSofttokenSeedKey(String seedKey);

    String getDecodeSeedWithSeedKey(String seedKey);

    String getSofttokenSeed(String uid);

    boolean setSofttokenSeed(String uid, String seed);

    String getUidByPhone(String phone);

    void bindPhoneWithUid(String uid, String phone);

    String getSofttokenVerfifyUrlWithScene(String scene);

    boolean needHandleSofttokenErrorcode();

    /**
     * Returning true makes SofttokenViewModel.authSuccess return before any of its own branches
     * run.
     */
    boolean authSuccess(Activity activity, BaseInfoResp baseInfoResp, BaseModelData baseModelData);

    /**
     * SofttokenViewModel.authSuccess calls this only when a response has no one-time flag, no
     * token, and neither a BST step with a seed nor a BSV step.
     */
    void authSuccessNextStep(Activity activity, BaseInfoResp baseInfoResp, BaseModelData baseModelData);

    void requestUserInfoSuccessNext(Activity activity, BaseInfoResp baseInfoResp, User user);

    void requestUserInfoFailNext(Activity activity, String phone, String errorCode, String errorMsg);

    void softtokenVerifyFailNext(Activity activity, String phone, String errorCode, String errorMsg, String requestKey, String scene);

    void softtokenVerifySuccessNext(Activity activity, BaseInfoResp baseInfoResp, User user);

    void wrapCommonParamBuilder(CommonParamBuilder commonParamBuilder, BaseModelData baseModelData);

    void wrapBiometricsBindParam(BioParam bioParam);

}
