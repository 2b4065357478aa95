/*
 * Phone-number step hooks. They cover building and addressing the phone request, handling
 * white-listed error codes and validating a referral code. They also open the privacy,
 * privacy-notice and terms pages and track contract downloads.
 */
package com.dalveren.bke.biz.user.viewmodel;

import android.app.Activity;
import android.os.Bundle;

import androidx.databinding.ObservableField;

import com.dalveren.bke.biz.user.base.net.param.req.UserParam;
import com.dalveren.bke.biz.user.base.net.param.req.UserParamBuilder;
import com.dalveren.bke.biz.user.data.BaseModelData;

import java.util.HashMap;

public interface IPhoneNumViewModel extends IUserBaseViewModel {
    /**
     * Fills the supplied UserParamBuilder from the flow data and the entered number and returns
     * the request parameters.
     */
    UserParam wrapPhoneNumData(UserParamBuilder builder, BaseModelData baseModelData, String phoneNum);

    String getPhoneNumUrl(BaseModelData modelData);

    HashMap<String, String> getPhoneNumHeaders(BaseModelData modelData);

    void doRequestErrorInWhiteList(Activity activity, String errorCode, BaseModelData modelData);

    /**
     * The two overloads differ only in the third message, named for the error case.
     */
    void trackDownLoadContractMessage(PhoneNumViewModel.DownLoadContractMessageForTracking startMessageForTracking, PhoneNumViewModel.DownLoadContractMessageForTracking endMessageForTracking, PhoneNumViewModel viewModel);

    void trackDownLoadContractMessage(PhoneNumViewModel.DownLoadContractMessageForTracking startMessageForTracking, PhoneNumViewModel.DownLoadContractMessageForTracking endMessageForTracking, PhoneNumViewModel.DownLoadContractMessageForTracking errorMessageForTracking, PhoneNumViewModel viewModel);

    /**
     * Gets the bound referral field and the calling PhoneNumViewModel as well as the code itself.
     */
    boolean verifyReferralCode(String referralCode, ObservableField<String> referralCodeField, Activity activity, PhoneNumViewModel viewModel);

    String getContactTemplatePath(Activity activity);

    void openPrivacy(Activity activity);

    void openPrivacyNotice(Activity activity);

    void openTerms(Activity activity);

    boolean setBundle(BaseModelData modelData, Bundle b);

    //判断是否需要下载电子合同 true=是 false=否
    boolean needDownloadPrivacyNotice();
}
