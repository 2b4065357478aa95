/*
 * Runs a two-step create-and-confirm PIN flow for one screen class that is opened twice. On the
 * first pass there is no "pincode" in the bundle. The decrypted input is checked for weakness by a
 * native call and then sent to the confirm screen inside a bundle. On the second pass the bundle
 * carries that PIN as keyPin, so the input must match it and pass the weakness check again. It is
 * then submitted through one of two endpoints, chosen by whether a set-PIN token is present.
 * Results become UI events or the shared authSuccess path, and error codes are mapped through
 * GlobalAuthCenter.
 */
package com.dalveren.bke.biz.user.viewmodel;

import android.app.Activity;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;

import androidx.databinding.ObservableField;

import com.dalveren.bke.biz.base.mvvm.BaseModel;
import com.dalveren.bke.biz.base.mvvm.bus.event.SingleLiveEvent;
import com.dalveren.bke.biz.user.base.net.CommonBaseRespV2Observer;
import com.dalveren.bke.biz.user.base.net.CrossSellUserBiz;
import com.dalveren.bke.biz.user.base.net.UpdatePwdUserBiz;
import com.dalveren.bke.biz.user.base.net.param.resp.BaseInfoResp;
import com.dalveren.bke.biz.user.data.BaseModelData;
import com.dalveren.bke.biz.user.errorcodehandler.GlobalAuthCenter;
import com.dalveren.bke.biz.user.user.spi.IUserManager;
import com.dalveren.bke.biz.user.util.UserDataUtils;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.commonui.toast.ToastData;
import com.dalveren.bke.lib.commonui.util.ToastUtils;
import com.dalveren.bke.lib.jni.SecurityMainBoardWrapper;
import com.dalveren.bke.lib.net.resp.BaseRespV2Observer;
import com.dalveren.bke.lib.spi.SPIManager;
import com.dalveren.bke.lib.toolkit.mask.MaskRule;
import com.dalveren.bke.lib.toolkit.mask.MaskUtil;
import com.dalveren.bke.sdk.combine.R;

public class SetPinViewModel extends OneTimeBaseViewModel<BaseModel> {
    private static final String TAG = "SetPinViewModel";
    public UIChangeObservable uc = new UIChangeObservable();

    /**
     * Set in setBundleData to the confirm text or the create text, depending on keyPin.
     */
    public ObservableField<SpannableString> tvVerifycodeDes = new ObservableField<>(new SpannableString(""));

    /**
     * Defaults to "" when the bundle has no "birthday"; it is passed to the weakness check and
     * forwarded to the confirm step.
     */
    private String birthday;
    /**
     * The PIN from the first step; a non-empty value switches this instance into confirm mode.
     */
    private String keyPin;

    /**
     * Only the confirm branch of setPinInput sets this to false; every exit that does not submit,
     * and the request callbacks, set it back to true.
     */
    private boolean allowRequest = true;

    @Override
    public void setBundleData(Bundle bundleData) {
        // With a null bundle keyPin and birthday stay null and the texts are left as they are.
        // Only confirm mode also posts a new title.
        super.setBundleData(bundleData);
        if (bundleData != null) {
            keyPin = bundleData.getString("pincode");
            birthday = bundleData.getString("birthday", "");
            AdapterCore.getLogHandler().d(TAG, "phone is " +  MaskUtil.mask(baseModelData.getPhone(), MaskRule.PHONE) + ", tranId is " + baseModelData.getTranId());

            if (!TextUtils.isEmpty(keyPin)) {
                uc.setTitle.setValue(getApplication().getResources().getString(R.string.bke_title_confirm_secure_pin_desc));
                tvVerifycodeDes.set(new SpannableString(getApplication().getString(R.string.bke_description_confirm_secure_pin)));
            } else {
                tvVerifycodeDes.set(new SpannableString(getApplication().getString(R.string.bke_description_create_secure_pin)));
            }
        }
    }


    public class UIChangeObservable {
        /**
         * Carries the first step's data, including the plain PIN, to the confirm screen.
         */
        public SingleLiveEvent<Bundle> startActivityForResult = new SingleLiveEvent<>();
        // 设置密码的结果
        public SingleLiveEvent<String> setPinSuccess = new SingleLiveEvent<>();
        public SingleLiveEvent<String> setTitle = new SingleLiveEvent<>();
        public SingleLiveEvent<String> setText = new SingleLiveEvent<>();
        public SingleLiveEvent<Bundle> DAError = new SingleLiveEvent<>();
        public SingleLiveEvent<Bundle> SAError = new SingleLiveEvent<>();
    }

    public String getScene(){
        return super.baseModelData.getScene();
    }

    @Override
    public String getBizScene() {
        return getScene();
    }

    @Override
    public String getBizAction() {
        return "PIN_VERIFY";
    }

    @Override
    public boolean getAllowRequest() {
        return allowRequest;
    }

    @Override
    public void handleErrorCode(String code, String msg){
        String action = GlobalAuthCenter.authErrorCode(code, getBizScene(), getBizAction());
        AdapterCore.getLogHandler().d(TAG, "code:" + code + "   msg:" + msg + "   result:" + action);
        switch (action) {
            case "DA":
                Bundle bundle = new Bundle();
                bundle.putString("code", code);
                bundle.putString("msg", msg);
                uc.DAError.setValue(bundle);
                break;
            case "TP":
                ToastUtils.showToast(new ToastData(msg, "failure"));
                finish();
                break;
            case "SA":
                Bundle bundle1 = new Bundle();
                bundle1.putString("code", code);
                bundle1.putString("msg", msg);
                uc.SAError.setValue(bundle1);
                break;
            case "UI":
            default:
                ToastUtils.showToast(new ToastData(msg, "failure"));
                break;
        }
    }



    /**
     * 设置密码界面完成输入
     *
     * @param keyCode
     */
    public void setPinInput(Activity activity,String keyCode) {

        // A masked phone is replaced by the full number from IUserManager for the weakness check
        // only; the bundle below still carries baseModelData's phone.
        String phone = baseModelData.getPhone();
        if(UserDataUtils.isPhoneMasked(phone)){
            phone = SPIManager.get().getService(IUserManager.class).getPhoneNo();
        }
        if (TextUtils.isEmpty(keyPin)) {
            AdapterCore.getLogHandler().d(TAG,"set pin");
            // keyCode arrives encrypted and is decrypted with characterCryptoManager before any
            // check.
            String pin = characterCryptoManager.decryptString(keyCode);
            // A result of 1 means the PIN is rejected as weak: a toast is shown, the input is
            // cleared and the flow stays on this step.
            if (1 == SecurityMainBoardWrapper.sdbcheckPIN(phone, birthday, pin)) {
                ToastUtils.showToast(new ToastData(getApplication().getResources().getString(R.string.bke_toast_pin_weak), "failure"));
                uc.setText.setValue("");
                return;
            }

            // The next screen reads "pincode" back as keyPin in setBundleData, which puts that
            // instance into confirm mode.
            Bundle bundle = new Bundle();
            bundle.putString("phone", baseModelData.getPhone());
            bundle.putString("tranId", baseModelData.getTranId());
            bundle.putString("pincode", pin);
            bundle.putString("scene", baseModelData.getScene());
            bundle.putString("step", baseModelData.getStep());
            bundle.putString("birthday", birthday);
            bundle.putString("tokenSetPinPwd", baseModelData.getTokenSetPinPwd());
            bundle.putString("extraData",baseModelData.getExtraData());
            bundle.putString("refreshTokenSetPinPwd", baseModelData.getRefreshTokenSetPinPwd());
            AdapterCore.getLogHandler().d(TAG,"extraData:"+baseModelData.getExtraData());
            uc.startActivityForResult.setValue(bundle);
        } else {
            // Blocks new input while the confirmation is processed; each branch below that does
            // not submit releases it.
            allowRequest = false;
            String pin = characterCryptoManager.decryptString(keyCode);
            // TextUtils.equals is null-safe, so a failed decryption gives a mismatch and not a
            // crash.
            if (TextUtils.equals(keyPin, pin)) {
                if (1 == SecurityMainBoardWrapper.sdbcheckPIN(phone, birthday, pin)) {
                    ToastUtils.showToast(new ToastData(getApplication().getResources().getString(R.string.bke_toast_pin_weak), "failure"));
                    uc.setText.setValue("");
                    allowRequest = true;
                    return;
                }

                showLoading();
                setPin(activity,baseModelData, pin);
            } else {
                AdapterCore.getLogHandler().e(TAG, "Two pin code is not equals!");
                ToastUtils.showToast(new ToastData(getApplication().getResources().getString(R.string.bke_toast_pin_mismatch), "failure"));
                uc.setText.setValue("");
                allowRequest = true;
            }
        }
    }


    /**
     * A non-empty tokenSetPinPwd selects the cross-sell endpoint; otherwise UpdatePwdUserBiz
     * submits with the whole data entry.
     */
    private void setPin(Activity activity, BaseModelData dataEntry, String secure) {
        if (!TextUtils.isEmpty(dataEntry.getTokenSetPinPwd())) {
            AdapterCore.getLogHandler().d(TAG,"setPin tokenSetPinPwd is not empty");
            setPinForCrossSell(activity,dataEntry,secure);
            return;
        }
        UpdatePwdUserBiz.setPin(dataEntry, secure).subscribe(new BaseRespV2Observer<BaseInfoResp>(this) {
            @Override
            public void onError(String errorCode, String errorMsg) {
                AdapterCore.getLogHandler().e(TAG, "SetPinFail errorCode：" + errorCode + " errorMsg:" + errorMsg);
                allowRequest = true;
                SetPinViewModel.this.hideLoading();
                SetPinViewModel.this.handleErrorCode(errorCode,errorMsg);
            }

            @Override
            public void onSpecialError(String errorCode, String errMsg) {
                AdapterCore.getLogHandler().e(TAG, "SetPinFail errorCode：" + errorCode + " errorMsg:" + errMsg);
                allowRequest = true;
                SetPinViewModel.this.hideLoading();
            }

            @Override
            public void onSuccess(BaseInfoResp info) {
                AdapterCore.getLogHandler().d(TAG, "SetPin Success");
                allowRequest = true;
                SetPinViewModel.this.hideLoading();
                // The empty string is only a signal; the observer reacts to the event itself.
                uc.setPinSuccess.setValue("");
            }
        });
    }

    private void setPinForCrossSell(Activity activity, BaseModelData dataEntry, String securePin) {
        // The base observer is given a tag and the activity, and each override calls super before
        // its own work.
        CrossSellUserBiz.setPin(dataEntry.getPhone(),securePin,dataEntry.getTokenSetPinPwd(),dataEntry.getRefreshTokenSetPinPwd()).subscribe(new CommonBaseRespV2Observer<BaseInfoResp>("setPinForCrossSell",activity) {
            @Override
            public void onError(String errorCode, String errorMsg) {
                super.onError(errorCode, errorMsg);
                allowRequest = true;
                SetPinViewModel.this.hideLoading();
                AdapterCore.getLogHandler().d(TAG, "SetPinForCrossSellFail errorCode：" + errorCode + " errorMsg:" + errorMsg);
                SetPinViewModel.this.handleErrorCode(errorCode, errorMsg);
            }

            @Override
            public void onSuccess(BaseInfoResp infoResp) {
                super.onSuccess(infoResp);
                SetPinViewModel.this.hideLoading();
                // An empty token means no session can follow, so the user is logged out and a
                // login error event is reported; otherwise the response goes to authSuccess.
                if (TextUtils.isEmpty(infoResp.token)) {
                    allowRequest = true;
                    IUserManager userManager = SPIManager.get().getService(IUserManager.class);
                    userManager.logout();
                    userManager.reportLoginErrorEvent("NO_VALID_TOKEN_AFTER_SET_PWD_PIN");
                }else {
                    SetPinViewModel.this.authSuccess(activity, infoResp);
                }
            }
        });
    }

    /**
     * Null or empty on the first step, and the first step's PIN in confirm mode.
     */
    public String getKeyPin() {
        return keyPin;
    }

    @Override
    public Object provideData(String key) {
        if(TextUtils.isEmpty(key)){
            return null;
        }

        switch (key){
            case "scene-authCenter":
                return getBizScene();
            case "activity-authCenter":
                return getLifecycleProvider();
            case "action-authCenter":
                return getBizAction();
        }

        return null;
    }
}
