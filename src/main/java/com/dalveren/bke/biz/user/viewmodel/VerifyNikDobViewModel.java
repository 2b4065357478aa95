/*
 * Drives NIK and date-of-birth verification on a soft-token screen. Each edit to the NIK field is
 * relayed through a TextWatcher into a single-live event for the view. startVerifyNikAndDob sends
 * the NIK and date to a URL supplied by the SPI-loaded IVerifyNikDobViewModel, showing loading
 * until the request ends. On success the response goes to authSuccess. On failure, a bundle is
 * published on the NIK/DOB error event or a failure toast is shown.
 */
package com.dalveren.bke.biz.user.viewmodel;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import androidx.databinding.ObservableField;

import com.dalveren.bke.biz.base.mvvm.BaseModel;
import com.dalveren.bke.biz.base.mvvm.bus.event.SingleLiveEvent;
import com.dalveren.bke.biz.user.base.net.CommonUserBiz;
import com.dalveren.bke.biz.user.base.net.param.resp.BaseInfoResp;
import com.dalveren.bke.biz.user.viewmodel.softtoken.SofttokenViewModel;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.commonui.toast.ToastData;
import com.dalveren.bke.lib.commonui.util.ToastUtils;
import com.dalveren.bke.lib.net.resp.BaseRespV2Observer;
import com.dalveren.bke.lib.net.transform.SuperSingle;
import com.dalveren.bke.lib.spi.SPIManager;
import com.dalveren.bke.sdk.combine.R;

public class VerifyNikDobViewModel extends SofttokenViewModel<BaseModel> {

    private static final String TAG = "VerifyNikDobViewModel";

    /**
     * Events the view observes: raw NIK text changes and NIK/DOB mismatch errors.
     */
    public VerifyNikDobViewModel.UIChangeObservable uc = new UIChangeObservable();

    public ObservableField<String> nikNumber = new ObservableField<>(""); // nik number

    /**
     * Only afterTextChanged acts. Each edit posts the whole current text to pAfterTextChanged, so
     * observers receive the full field value, not the change.
     */
    public ObservableField<TextWatcher> nikNumberObservableField = new ObservableField<>(new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            uc.pAfterTextChanged.setValue(s.toString());
        }
    });

    /**
     * Resolved through SPIManager when the view model is created; startVerifyNikAndDob asks it for
     * the verification URL.
     */
    public IVerifyNikDobViewModel iVerifyNikDobViewModel = SPIManager.get().getService(IVerifyNikDobViewModel.class);

    public class UIChangeObservable {
        public SingleLiveEvent<String> pAfterTextChanged = new SingleLiveEvent<>();
        /**
         * Carries the code, message, title and body for the three NIK/DOB mismatch codes that
         * handlerErrorCode recognises.
         */
        public SingleLiveEvent<Bundle> nikDobSAError = new SingleLiveEvent<>();
    }

    /**
     * Reverses the three dash-separated parts and joins them without separators, so "aa-bb-cc"
     * becomes "ccbbaa". Empty input, or any split count other than three, yields an empty string.
     */
    public String handleDobFormat(String dobDate) {
        if (TextUtils.isEmpty(dobDate)) {
            AdapterCore.getLogHandler().e(TAG, "handleDobFormat dobDate is null ~");
            return "";
        }
        String[] dateSplits = dobDate.split("-");
        if (dateSplits.length == 3) {
            return dateSplits[2] + dateSplits[1] + dateSplits[0];
        }
        return "";
    }

    public void startVerifyNikAndDob(final Activity context, String nik, String dobDate) {
        // Invalid arguments are logged and dropped before any request or loading indicator, so the
        // caller gets no callback and no UI change.
        if (context == null || TextUtils.isEmpty(nik) || TextUtils.isEmpty(dobDate)) {
            AdapterCore.getLogHandler().e(TAG, "[startVerifyNikAndDob] params invalid");
            return;
        }
        SuperSingle<BaseInfoResp> single = CommonUserBiz.nikDobVerify(iVerifyNikDobViewModel.getNikDobVerifyUrl(baseModelData), nik, dobDate, baseModelData);
        // A null single means no request was built. Returning before showLoading keeps the loading
        // indicator from being left on screen.
        if (single == null) {
            AdapterCore.getLogHandler().e(TAG, "[startVerifyNikAndDob] single is null ~");
            return;
        }
        showLoading();
        single.subscribe(new BaseRespV2Observer<BaseInfoResp>() {
            @Override
            public void onError(String code, String msg) {
                // Both callbacks call hideLoading, so the indicator shown before subscribing is
                // cleared whichever way the request ends.
                super.onError(code, msg);
                hideLoading();
                handlerErrorCode(code, msg);
            }

            @Override
            public void onSuccess(BaseInfoResp response) {
                AdapterCore.getLogHandler().d(TAG, "[startVerifyNikAndDob] verify success ~");
                hideLoading();
                authSuccess(context, response);
            }
        });
    }

    private void handlerErrorCode(String code, String msg) {
        // Only these three codes produce the error bundle with localized title and body. Any other
        // code, including null, shows msg in a failure toast.
        if ("4022009".equals(code) || "4022010".equals(code) || "4022011".equals(code)) {
            // The shared bundle field is reused, not created per call. All four keys are
            // overwritten each time, but other keys already in it remain in the published value.
            bundle.putString("code", code);
            bundle.putString("msg", msg);
            bundle.putString("title", getApplication().getString(R.string.bke_title_incorrect_nik_dob));
            bundle.putString("body", getApplication().getString(R.string.bke_desc_incorrect_nik_dob));
            uc.nikDobSAError.setValue(bundle);
        } else {
            ToastUtils.showToast(new ToastData(msg, "failure"));
        }

    }
}
