/*
 * Static helpers for the set-password flow. The success step delegates to the model, and the
 * request URL is picked from the scene in the model data. The remaining helpers give fixed
 * answers: params are null, enabled is true, blocked is false, and the response handler does
 * nothing.
 */
package com.dalveren.bke.biz.user.viewmodel;

import android.app.Activity;

import com.dalveren.bke.biz.user.base.net.param.resp.BaseInfoResp;
import com.dalveren.bke.biz.user.data.BaseModelData;
import com.dalveren.bke.lib.toolkit.util.ApiUtils;

import java.util.HashMap;

public final class SetPwdViewModelHelper {
    /**
     * The data argument is not read; only the activity and value reach the model.
     */
    public static void doLoginSuccessNext(ISetPwdViewModel model, Activity activity, BaseModelData data, String value){
        model.doLoginSuccessNext(activity, value);
    }
    public static HashMap buildSetPwdParams(ISetPwdViewModel model, BaseModelData data){
        return null;
    }
    public static boolean isSetPwdEnabled(ISetPwdViewModel model){
        return true;
    }
    /**
     * Switching on a null scene throws NullPointerException, and any unknown scene yields an empty
     * string instead of a URL. For example, FORGOT_PASSWORD gives "/uapi/v2/forget/pwd" passed
     * through ApiUtils.addPrefixHost.
     */
    public static String getSetPwdUrl(ISetPwdViewModel model, BaseModelData data){
        String scene = data.getScene();
        switch (scene) {
            case "UPDATE_LOGIN_PASSWORD":
                return ApiUtils.addPrefixHost("/uapi/v2/update/pwd");
            case "ONE_TIME_PASSWORD":
                return ApiUtils.addPrefixHost("/uapi/v2/one/time/pwd");
            case "FORGOT_PASSWORD_POST_LOGIN":
                return ApiUtils.addPrefixHost("/uapi/v2/forget/post/login/pwd");
            case "FORGOT_PASSWORD":
                return ApiUtils.addPrefixHost("/uapi/v2/forget/pwd");
            default:
                return "";
        }
    }

    public static boolean isSetPwdBlocked(ISetPwdViewModel model){
        return false;
    }

    public static void onSetPwdResponse(ISetPwdViewModel model, BaseInfoResp resp, BaseModelData data){

    }
}
