/*
 * Static checks used with a facial verification view model. Only the info check reads any state;
 * the other checks return fixed values whatever their arguments.
 */
package com.dalveren.bke.biz.user.viewmodel;

import android.app.Activity;
import android.text.TextUtils;

public final class FacialVerificationHelper {

    /**
     * Valid only when the NIK has exactly 16 characters and the full name is non-blank after
     * trimming; for example, a 15-character NIK fails whatever the name is.
     */
    public static boolean isFacialInfoValid(IFacialVerificationViewModel model, FacialUserInfoViewModel facialUserInfoViewModel){
     return facialUserInfoViewModel.nikNumber.get().length() == 16 && !TextUtils.isEmpty(facialUserInfoViewModel.fullName.get().trim());
    }

    public static boolean isFacialCheckDisabled(IFacialVerificationViewModel model){
        return false;
    }

    public static boolean handleFacialVerifyFailure(IFacialVerificationViewModel model, Activity activity, String code, String msg){
        return false;
    }


    public static boolean isFacialVerifyEnabled(IFacialVerificationViewModel model){
        return true;
    }

    public static boolean isFacialRetryAllowed(IFacialVerificationViewModel model){
        return true;
    }

}
