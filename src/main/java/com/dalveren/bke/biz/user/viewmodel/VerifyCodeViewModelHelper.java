/*
 * Static hooks for the verification-code flow that route checks and resends through the model. The
 * failure and success callbacks forward data to the model's check methods and then report false.
 * The common-parameter builders return whatever the model wraps from the data, while the
 * user-parameter builders return null. The input, clear, resend and reset hooks do nothing.
 */
package com.dalveren.bke.biz.user.viewmodel;

import android.app.Activity;

import com.dalveren.bke.biz.user.base.net.param.req.CommonParamBuilder;
import com.dalveren.bke.biz.user.base.net.param.req.UserParamBuilder;
import com.dalveren.bke.biz.user.base.net.param.resp.BaseInfoResp;
import com.dalveren.bke.biz.user.data.BaseModelData;

public final class VerifyCodeViewModelHelper {

    public static void onVerifyCodeInput(IVerifyCodeViewModel model, BaseModelData data, String code, String msg){

    }

    public static boolean isVerifyCodeValid(IVerifyCodeViewModel model, BaseModelData data){
        return false;
    }

    public static void onVerifyCodeCleared(IVerifyCodeViewModel model, BaseModelData data){

    }

    /**
     * Passes the data, code and msg to the model's error check. The activity and view model
     * arguments are not used, and the result is false whatever the model does.
     */
    public static boolean onVerifyCodeFailed(IVerifyCodeViewModel model, Activity activity, VerifyCodeViewModel verifyCodeViewModel, BaseModelData data, String code, String msg){
        model.checkVerifyCodeOnError(data, code, msg);
        return false;
    }

    /**
     * Lets the model run its success check on the data. The response and activity are ignored, and
     * false is returned every time.
     */
    public static boolean onVerifyCodeSuccess(IVerifyCodeViewModel model, Activity activity, VerifyCodeViewModel verifyCodeViewModel, BaseInfoResp resp, BaseModelData data){
        model.checkVerifyCodeOnSuccess(data);
        return false;
    }

    public static void onVerifyCodeResent(IVerifyCodeViewModel model, BaseModelData data){

    }

    public static void onVerifyCodeReset(IVerifyCodeViewModel model, BaseModelData data){

    }

    /**
     * The builder argument is never read. The result is whatever the model builds from the data,
     * so anything set on the incoming builder is not carried into the returned one.
     */
    public static CommonParamBuilder buildCheckVerifyCodeParams(IVerifyCodeViewModel model, CommonParamBuilder builder, BaseModelData data){
        return model.wrapCheckVerifyCodeData(data);
    }

    public static UserParamBuilder buildCheckVerifyCodeUserParams(IVerifyCodeViewModel model, UserParamBuilder builder, BaseModelData data){
        return null;
    }

    /**
     * Same pattern as the check builder: the incoming builder is ignored and the model's resend
     * wrapper supplies the result.
     */
    public static CommonParamBuilder buildResendVerifyCodeParams(IVerifyCodeViewModel model, CommonParamBuilder builder, BaseModelData data){
        return model.wrapResendVerifyCodeData(data);
    }

    public static UserParamBuilder buildResendVerifyCodeUserParams(IVerifyCodeViewModel model, UserParamBuilder builder, BaseModelData data){
        return null;
    }
}
