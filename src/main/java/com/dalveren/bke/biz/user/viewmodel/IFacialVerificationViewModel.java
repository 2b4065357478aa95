/*
 * Facial-verification hooks that a registered service supplies: navigation to the verify,
 * user-info and customer-service pages, begin-error handling, and the result request's URL and
 * headers.
 */
package com.dalveren.bke.biz.user.viewmodel;

import android.app.Activity;
import android.os.Bundle;

import com.dalveren.bke.biz.user.data.BaseModelData;

import java.util.HashMap;

public interface IFacialVerificationViewModel extends IUserBaseViewModel {
    boolean checkStatus(FacialUserInfoViewModel facialUserInfoViewModel);

    HashMap<String, String> getFacialResultHeaders(BaseModelData baseModelData);

    String getFacialResultUrl(BaseModelData baseModelData);

    /**
     * Return true when the error is handled; the begin flow then shows no toast of its own.
     */
    boolean handleBeginError(Activity activity, String errorCode, String errorMsg);

    boolean enableInteraction();

    void gotoFacialVerifyPage(Activity activity, Bundle bundle);

    void gotoFacialUserInfoPage(Activity activity, Bundle bundle);

    void gotoCustomerServiceCallPage(Activity activity, Bundle bundle);

    void jumpToBeginActivity(Activity activity, Bundle bundle);

    boolean onPermissionDeniedNext();

    boolean isUploadAuroraZipSuccess();

    boolean needUploadDebugLog();
}
