/*
 * Static checks used by the PIN code flow for retry blocking, rejected responses and blocked
 * submission. Each returns false whatever its arguments, so none of these conditions ever applies
 * to callers.
 */
package com.dalveren.bke.biz.user.viewmodel;

import android.app.Activity;

import com.dalveren.bke.biz.user.base.net.param.resp.BaseInfoResp;
import com.dalveren.bke.biz.user.data.BaseModelData;

public final class PinCodeViewModelHelper {
    public static boolean isPinCodeRetryBlocked(IPinCodeViewModel model, Activity activity, PinCodeViewModel pinCodeViewModel, String code, String msg){
        return false;
    }

    public static boolean isPinCodeResponseRejected(IPinCodeViewModel model, Activity activity, PinCodeViewModel pinCodeViewModel, BaseInfoResp resp, BaseModelData data){
        return false;
    }

    public static boolean isPinCodeSubmitBlocked(IPinCodeViewModel model, Activity activity, PinCodeViewModel pinCodeViewModel, BaseModelData data, String code, String msg){
        return  false;
    }

}
