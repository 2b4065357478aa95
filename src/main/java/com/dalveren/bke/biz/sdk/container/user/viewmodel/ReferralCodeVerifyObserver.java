/*
 * Receives the referral-code check response started by PhoneNumViewModelImpl.verifyReferralCode
 * and decides whether phone-number submission continues. Each callback first runs the base
 * observer's handling, then hides loading on the activity. On success it shows a confirmation
 * toast and, a second later, ReferralVerifiedRunnable resumes the request with the stored activity
 * and phone. On error the code picks the toast and whether the referral input is cleared or
 * refocused. The fields are set at construction and read later by that runnable.
 */
package com.dalveren.bke.biz.sdk.container.user.viewmodel;

import android.app.Activity;

import androidx.databinding.ObservableField;

import com.dalveren.bke.biz.sdk.container.user.net.api.ErrorCodeConstants;
import com.dalveren.bke.biz.user.viewmodel.PhoneNumViewModel;
import com.dalveren.bke.lib.commonui.toast.ToastData;
import com.dalveren.bke.lib.commonui.util.ToastUtils;
import com.dalveren.bke.lib.log.SLog;
import com.dalveren.bke.lib.net.resp.BaseRespV2Observer;
import com.dalveren.bke.lib.toolkit.util.HandlerUtils;
import com.dalveren.bke.sdk.combine.R;

class ReferralCodeVerifyObserver extends BaseRespV2Observer<Object> {

    final PhoneNumViewModelImpl viewModel;
    final Activity activity;
    final PhoneNumViewModel model;
    final String phone;
    final ObservableField<String> referralCode;

    public ReferralCodeVerifyObserver(PhoneNumViewModelImpl viewModel,
                                      Activity activity,
                                      PhoneNumViewModel model,
                                      String phone,
                                      ObservableField<String> referralCode) {
        this.viewModel = viewModel;
        this.activity = activity;
        this.model = model;
        this.phone = phone;
        this.referralCode = referralCode;
    }

    @Override
    public void onSuccess(Object o) {
        super.onSuccess(o);
        viewModel.hideLoading(activity);
        ToastUtils.showToast(new ToastData(viewModel.getStringByResourceId(R.string.bke_success_toast_registration_referral_code_applied), "success"));
        // The 1000 ms delay leaves the success toast on screen before the runnable cancels it and
        // continues.
        HandlerUtils.sMainBkeHandler.postDelayed(new ReferralVerifiedRunnable(this), 1000);
    }

    @Override
    public void onSpecialError(String code, String retriable, String msg) {
        // Special errors only hide loading here; any message to the user comes from the base
        // class.
        super.onSpecialError(code, retriable, msg);
        viewModel.hideLoading(activity);
    }

    @Override
    public void onError(String code, String msg) {
        super.onError(code, msg);
        SLog.d("PhoneNumViewModelImpl", "verifyReferralCode onError: " + code + " " + msg);
        viewModel.hideLoading(activity);
        // A code with no ongoing campaign clears the referral input, while the referrer-related
        // codes below keep the text and refocus the field with the cursor at its end.
        if(ErrorCodeConstants.REFERRAL_INVALID_NO_ONGOING_CAMPAIGN.equals(code)){
            ToastUtils.showToast(new ToastData(viewModel.getStringByResourceId(R.string.bke_error_toast_registration_no_referral), "failure"));
            referralCode.set("");
        } else if(ErrorCodeConstants.REFERRAL_INVALID_NOT_BELONGS_TO_ANY_USER.equals(code)){
            ToastUtils.showToast(PhoneNumViewModelImpl.TOAST_ICON_RES_ID,viewModel.getStringByResourceId(R.string.bke_error_toast_registration_referral_code_not_exist));
            viewModel.focusReferralCodeEditText(activity);
        } else if(ErrorCodeConstants.REFERRAL_INVALID_REFERRER_IN_BLACKLIST.equals(code)){
            ToastUtils.showToast(PhoneNumViewModelImpl.TOAST_ICON_RES_ID,viewModel.getStringByResourceId(R.string.bke_error_toast_registration_referral_code_blacklist));
            viewModel.focusReferralCodeEditText(activity);
        } else if(ErrorCodeConstants.REFERRAL_INVALID_REFERRER_NO_QUOTA.equals(code)){
            ToastUtils.showToast(PhoneNumViewModelImpl.TOAST_ICON_RES_ID,viewModel.getStringByResourceId(R.string.bke_error_toast_registration_referral_code_limited_quota));
            viewModel.focusReferralCodeEditText(activity);
        } else if(ErrorCodeConstants.REFERRAL_INVALID_BLOCKED_BY_AF.equals(code)){
            // For this code the server's own message is shown rather than a local string.
            ToastUtils.showToast(PhoneNumViewModelImpl.TOAST_ICON_RES_ID,msg);
            viewModel.focusReferralCodeEditText(activity);
        } else if(ErrorCodeConstants.REFERRAL_INVALID_PHONE_BLACKLIST.equals(code)){
            SLog.d("PhoneNumViewModelImpl", "Passes the verification");
            model.doRequest(activity, phone);
        } else {
            ToastUtils.showToast(new ToastData(viewModel.getStringByResourceId(R.string.bke_error_toast_registration_referral_code_service_unavailable), "failure"));
            referralCode.set("");
        }
    }

}
