/*
 * Password-check hooks: the request URL, headers and body, built from the flow data, a public key
 * and the entered PIN.
 */
package com.dalveren.bke.biz.user.viewmodel;

import android.app.Activity;

import androidx.lifecycle.ViewModel;

import com.dalveren.bke.biz.user.base.net.param.req.CommonReqParam;
import com.dalveren.bke.biz.user.data.BaseModelData;

import java.util.HashMap;

public interface IPasswordViewModel extends IUserBaseViewModel {
    String getCheckPwdUrl(BaseModelData modelData);

    HashMap<String, String> getCheckPwdHeaders(BaseModelData modelData);

    CommonReqParam wrapCheckPwdData(BaseModelData modelData, String publicKey, String pinCode);

    /**
     * Redeclared without a body, so implementers must write it instead of inheriting the default.
     */
    @Override
    boolean handleErrorCode(Activity activity, ViewModel owner, String errorCode, String errorMsg, String traceId);
}
