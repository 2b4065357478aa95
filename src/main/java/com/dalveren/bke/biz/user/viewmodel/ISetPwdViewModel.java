/*
 * Password-setting hooks for register, modify and forgot-password flows, plus follow-up actions
 * after a login or a successful change.
 */
package com.dalveren.bke.biz.user.viewmodel;

import android.app.Activity;

import com.dalveren.bke.biz.user.base.net.param.resp.BaseInfoResp;
import com.dalveren.bke.biz.user.data.BaseModelData;

import java.util.HashMap;

public interface ISetPwdViewModel extends IUserBaseViewModel {
    String getModifyPwdUrl(BaseModelData modelData);

    String getRegisterUrl(BaseModelData modelData);

    HashMap<String, String> getRegisterHeaders(BaseModelData modelData);

    boolean canUpdatePwd();

    boolean handleErrorCodeOfSamePwd();

    void setPwdSuccess(BaseInfoResp baseInfoResp, BaseModelData modelData);

    /**
     * Interface fields are implicitly public static final, so these endpoint paths are constants
     * shared by every implementation.
     */
    String updatePwdUrl = "/uapi/v2/update/pwd";
    String forgotPwdUrl = "/uapi/v2/forget/pwd";//忘记密码URL
    String otPwdUrl = "/uapi/v2/one/time/pwd";//一次性密码URL
    String forgotPwdUrl2 = "/uapi/v2/forget/post/login/pwd";

    void doLoginSuccessNext(Activity activity, BaseModelData modelData, String token);

    void modifyPwdSuccess(Activity activity, BaseInfoResp baseInfoResp, BaseModelData modelData);

    /**
     * Login follow-up overload that takes only an additional token id, without the flow data.
     */
    void doLoginSuccessNext(Activity activity, String additionTokenId);
}
