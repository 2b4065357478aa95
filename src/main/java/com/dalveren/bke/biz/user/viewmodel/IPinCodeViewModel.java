/*
 * PIN-check hooks: the request URL (keyed by step alone), headers and body, plus error, tip and
 * success handlers that act on a PinCodeViewModel.
 */
package com.dalveren.bke.biz.user.viewmodel;

import android.app.Activity;

import com.dalveren.bke.biz.user.base.net.param.req.CommonReqParam;
import com.dalveren.bke.biz.user.base.net.param.resp.BaseInfoResp;
import com.dalveren.bke.biz.user.data.BaseModelData;

import java.util.HashMap;

public interface IPinCodeViewModel extends IUserBaseViewModel {
    String getCheckPinCodeUrl(String step);

    HashMap<String, String> getCheckPinCodeHeaders(BaseModelData modelData);

    CommonReqParam wrapCheckPinCodeData(BaseModelData modelData, String pinCode);

    /**
     * The three handlers return a boolean and receive the calling PinCodeViewModel, so an
     * implementation can update that screen directly.
     */
    boolean checkPinCodeOnError(Activity activity, PinCodeViewModel viewModel, BaseModelData modelData, String errorCode, String errorMsg);

    boolean updatePinErrorTips(Activity activity, PinCodeViewModel viewModel, String errorCode, String errorMsg);

    boolean checkPinCodeOnSuccess(Activity activity, PinCodeViewModel viewModel, BaseInfoResp baseNetInfoResp, BaseModelData modelData);
}
