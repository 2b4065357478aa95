/*
 * Static hooks for a phone number view model: error text, submit, dismiss, request validation,
 * contract display and download tracking. Apart from tracking, each hook returns an empty string
 * or false, or does nothing. As a result, callers see submission disabled, requests never invalid
 * and the contract never shown.
 */
package com.dalveren.bke.biz.user.viewmodel;

import android.app.Activity;
import android.os.Bundle;

import androidx.databinding.ObservableField;

import com.dalveren.bke.biz.user.data.BaseModelData;

public final class PhoneNumViewModelHelper {

    public static String getPhoneNumErrorMessage(IPhoneNumViewModel model, Activity activity){
        return "";
    }

    public static boolean isPhoneNumSubmitEnabled(IPhoneNumViewModel model){
        return false;
    }

    public static void onPhoneNumSubmitted(IPhoneNumViewModel model, Activity activity, String phoneNum, BaseModelData data){

    }

    public static void onPhoneNumDismissed(IPhoneNumViewModel model, Activity activity){

    }

    public static boolean isPhoneNumRequestInvalid(IPhoneNumViewModel model, BaseModelData data, Bundle bundle) {
        return false;
    }

    /**
     * Forwards only the first and second tracking messages, plus the view model, to the model;
     * thirdTracking is accepted but not passed on.
     */
    public static void trackContractDownload(IPhoneNumViewModel model, PhoneNumViewModel.DownLoadContractMessageForTracking firstTracking, PhoneNumViewModel.DownLoadContractMessageForTracking secondTracking, PhoneNumViewModel.DownLoadContractMessageForTracking thirdTracking, PhoneNumViewModel phoneNumViewModel) {
        model.trackDownLoadContractMessage(firstTracking, secondTracking, phoneNumViewModel);
    }

    public static boolean isPhoneNumContractShown(IPhoneNumViewModel model, String phoneNum, ObservableField field, Activity activity, PhoneNumViewModel phoneNumViewModel){
        return false;
    }
}
