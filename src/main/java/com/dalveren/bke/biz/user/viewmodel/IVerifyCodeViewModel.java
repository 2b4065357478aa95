/*
 * Verification-code hooks: URLs, headers and request bodies for checking and resending the code,
 * plus result handlers, auto-fill and screen tracking.
 */
package com.dalveren.bke.biz.user.viewmodel;

import android.app.Activity;

import com.dalveren.bke.biz.user.base.net.param.req.CommonParamBuilder;
import com.dalveren.bke.biz.user.base.net.param.req.UserParamBuilder;
import com.dalveren.bke.biz.user.base.net.param.resp.BaseInfoResp;
import com.dalveren.bke.biz.user.data.BaseModelData;

import java.util.HashMap;

public interface IVerifyCodeViewModel extends IUserBaseViewModel {
    boolean autoFillReceive(BaseModelData modelData);

    /**
     * Each result handler comes in two shapes. This one gets the activity and the
     * VerifyCodeViewModel and returns a boolean; the void overload further down gets only the flow
     * data and codes.
     */
    boolean checkVerifyCodeOnError(Activity activity, VerifyCodeViewModel viewModel, BaseModelData modelData, String errorCode, String errorMsg);

    boolean checkVerifyCodeOnSuccess(Activity activity, VerifyCodeViewModel viewModel, BaseInfoResp resp, BaseModelData modelData);

    String getCheckVerifyCodeUrl(BaseModelData modelData);

    HashMap<String, String> getCheckVerifyCodeHeaders(BaseModelData modelData);

    /**
     * Each request body has three forms: build a new CommonParamBuilder, fill one passed in, or
     * fill a UserParamBuilder in the New variant. The resend methods below follow the same
     * pattern.
     */
    CommonParamBuilder wrapCheckVerifyCodeData(BaseModelData modelData);

    CommonParamBuilder wrapCheckVerifyCodeData(CommonParamBuilder builder, BaseModelData modelData);

    UserParamBuilder wrapCheckVerifyCodeDataNew(UserParamBuilder builder, BaseModelData modelData);

    HashMap<String, String> getResendVerifyCodeHeaders(BaseModelData modelData);

    void checkVerifyCodeOnError(BaseModelData modelData, String errorCode, String errorMsg);

    void checkVerifyCodeOnSuccess(BaseModelData modelData);

    String getResendVerifyCodeUrl(BaseModelData modelData);

    CommonParamBuilder wrapResendVerifyCodeData(BaseModelData modelData);

    CommonParamBuilder wrapResendVerifyCodeData(CommonParamBuilder builder, BaseModelData modelData);

    UserParamBuilder wrapResendVerifyCodeDataNew(UserParamBuilder builder, BaseModelData modelData);

    void trackingVerifyOtpView(BaseModelData modelData);

    void trackingBackBtnClick(BaseModelData modelData);
}
