/*
 * Supplies the scene-specific behaviour of a PIN verification screen. It picks the verification
 * endpoint for a scene, builds an encrypted biometric-binding request, and reacts to the server's
 * success or error reply. Lifecycle, navigation and text methods forward this instance straight to
 * UserBaseViewModelHelper or IViewModelDispatch, so those helpers decide what they do. The
 * PinCodeViewModel passed into the callbacks holds the shared state: success of the touch-ID
 * binding step is pushed through its bio.bioPinSuccess event, and error text goes through
 * uc.pSetWarningText. Some error codes end in a delayed jump to the login page through
 * redirectToLoginPage.
 */
package com.dalveren.bke.biz.sdk.container.user.viewmodel;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import androidx.lifecycle.ViewModel;

import com.dalveren.bke.biz.base.ISeabankActivity;
import com.dalveren.bke.biz.base.mvvm.bus.event.SingleLiveEvent;
import com.dalveren.bke.biz.base.spi.IViewModelDispatch;
import com.dalveren.bke.biz.sdk.container.user.net.api.UserApiManager;
import com.dalveren.bke.biz.sdk.container.user.util.JumpSeabankUtils;
import com.dalveren.bke.biz.user.base.net.param.req.BioParam;
import com.dalveren.bke.biz.user.base.net.param.req.BioParamBuilder;
import com.dalveren.bke.biz.user.base.net.param.req.CommonReqParam;
import com.dalveren.bke.biz.user.base.net.param.resp.BaseInfoResp;
import com.dalveren.bke.biz.user.data.BaseModelData;
import com.dalveren.bke.biz.user.encrypt.SecretDataDTO;
import com.dalveren.bke.biz.user.encrypt.SecretDataGenerator;
import com.dalveren.bke.biz.user.user.spi.CardNumber;
import com.dalveren.bke.biz.user.user.spi.IUserManager;
import com.dalveren.bke.biz.user.util.SoftTokenUtil;
import com.dalveren.bke.biz.user.viewmodel.IPinCodeViewModel;
import com.dalveren.bke.biz.user.viewmodel.PinCodeViewModel;
import com.dalveren.bke.biz.user.viewmodel.PinCodeViewModelHelper;
import com.dalveren.bke.biz.user.viewmodel.UserBaseViewModelHelper;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.commonui.BaseActivity;
import com.dalveren.bke.lib.commonui.toast.ToastData;
import com.dalveren.bke.lib.commonui.util.ToastUtils;
import com.dalveren.bke.lib.jni.security.BkeKeyManager;
import com.dalveren.bke.lib.log.SLog;
import com.dalveren.bke.lib.spi.SPIManager;
import com.dalveren.bke.lib.toolkit.truetime.TrueTimeControl;
import com.dalveren.bke.lib.toolkit.util.EncryptUtils;
import com.dalveren.bke.lib.toolkit.util.HandlerUtils;

import java.util.HashMap;

public class PinCodeViewModelImpl implements IPinCodeViewModel {
    private static final String TAG = "PinCodeViewModelImpl";

    @Override
    public String source() {
        return UserBaseViewModelHelper.getUserBaseTag(this);
    }

    @Override
    public boolean initData(BaseModelData data) {
        return UserBaseViewModelHelper.isUserBaseDataValid(this, data);
    }

    @Override
    public boolean initData(ViewModel owner) {
        return IViewModelDispatch.initData(this, owner);
    }

    @Override
    public boolean initViewData(ViewModel owner, BaseModelData data) {
        return UserBaseViewModelHelper.isUserBaseStateChanged(this, owner, data);
    }

    @Override
    public boolean needShowTitleInToolbar(BaseModelData data) {
        return false;
    }

    @Override
    public Object provideData(String key) {
        return UserBaseViewModelHelper.getUserBaseExtra(this, key);
    }

    @Override
    public String getCheckPinCodeUrl(String scene) {
        // Maps the scene name to a small index first. scene must be non-null because equals is
        // called on it, and any scene not listed keeps -1.
        int sceneSwitch = -1;
        if (scene.equals("FORGOT_PASSWORD")) {
            sceneSwitch = 0;
        } else if (scene.equals("SHOPEEPAY_SEABANK_INACTIVE_LOGIN")) {
            sceneSwitch = 1;
        } else if (scene.equals("UPDATE_LOGIN_PASSWORD")) {
            sceneSwitch = 2;
        } else if (scene.equals("ACTIVATE_TOUCHID_SHOPEEPAY_SEABANK_LOGIN")) {
            sceneSwitch = 3;
        } else if (scene.equals("FORGOT_PASSWORD_POST_LOGIN")) {
            sceneSwitch = 4;
        }

        // Only indices 0 to 4 select a URL, so an unknown scene returns null. For example,
        // UPDATE_LOGIN_PASSWORD gives 2, which returns getPwdUpdateUrl().
        String checkPinCodeRegisterUrl = null;
        if (sceneSwitch == 3) {
            checkPinCodeRegisterUrl = UserApiManager.getInstance().getBiometricsBindUrl();
        } else if (sceneSwitch == 0) {
            checkPinCodeRegisterUrl = UserApiManager.getInstance().getPwdForgetUrl();
        } else if (sceneSwitch == 1) {
            checkPinCodeRegisterUrl = UserApiManager.getInstance().getPwdLoginUrl();
        } else if (sceneSwitch == 2) {
            checkPinCodeRegisterUrl = UserApiManager.getInstance().getPwdUpdateUrl();
        } else if (sceneSwitch == 4) {
            checkPinCodeRegisterUrl = UserApiManager.getInstance().getPwdForgetUrl2();
        }
        return checkPinCodeRegisterUrl;
    }

    @Override
    public boolean checkPinCodeOnSuccess(Activity activity, PinCodeViewModel model, BaseInfoResp data, BaseModelData mData) {
        // The TFI_BD step means the PIN check for touch-ID binding passed. Its scene, tranId and
        // step are handed to observers of bio.bioPinSuccess, and the reply counts as handled. Any
        // other step is judged by PinCodeViewModelHelper.
        if ("TFI_BD".equals(data.step)) {
            //touch id 验证通过
            Bundle bundle = new Bundle();
            bundle.putString("scene", data.scene);
            bundle.putString("tranId", data.tranId);
            bundle.putString("step", data.step);
            ((SingleLiveEvent) model.bio.bioPinSuccess).setValue(bundle);
            return true;
        } else {
            return PinCodeViewModelHelper.isPinCodeResponseRejected(this, activity, model, data, mData);
        }
    }

    @Override
    public boolean updatePinErrorTips(Activity activity, PinCodeViewModel model, String errorCode, String errorMsg) {
        // Shows the server message as the warning text whatever the code is, and always reports
        // the error as handled.
        model.uc.pSetWarningText.setValue(errorMsg);
        return true;
    }

    @Override
    public boolean checkPinCodeOnError(Activity activity, PinCodeViewModel model, BaseModelData data, String errorCode, String errorMsg) {
        HashMap<String, String> map = new HashMap<>();
        // Every error is tracked with its code before any branch runs, including the codes handled
        // silently below.
        map.put("pin_verification_error_code", errorCode);
        AdapterCore.getTrackingHandler().customPost("sdk_pin_verification_page",
                "", "pin_verification_error",
                "Error Occurrence", map);

        // For these two codes the toast is shown first, then redirectToLoginPage runs on the main
        // handler 2500 ms later, so the message stays readable before the page changes.
        if ("4100009".equals(errorCode) || "4010042".equals(errorCode)) {
            ToastUtils.showToast(new ToastData(errorMsg, "failure"));
            // back to the login page once the toast has been shown
            HandlerUtils.sMainBkeHandler.postDelayed(PinCodeViewModelImpl::redirectToLoginPage, 2500L);
            return true;
        } else if ("4100013".equals(errorCode)) {
            ToastUtils.showToast(new ToastData(errorMsg, "failure"));
            return true;
        } else if ("4100026".equals(errorCode)) {
            return true;
        }
        // All other codes go to the model's own handler. Every branch of this method returns true.
        model.handleErrorCode(activity, errorCode, errorMsg);
        return true;
    }


    @Override
    public CommonReqParam wrapCheckPinCodeData(BaseModelData data, String originalPin) {
        // Only the touch-ID activation scene builds a request body here; every other scene gets
        // null.
        if ("ACTIVATE_TOUCHID_SHOPEEPAY_SEABANK_LOGIN".equals(data.getScene())) {
            // A random value derived from the current true time. The same value goes into the
            // request's random field and into the PIN encryption below.
            String pinRandom = EncryptUtils.getRandom(TrueTimeControl.currentTimeMillis());
            // 构建 touch id sofiid参数
            BioParamBuilder builder = new BioParamBuilder();
            // A soft token is attached only when the step is BPST, read for the current user id;
            // on other steps softToken is null.
            builder.bioType("TOUCH_ID").action("PIN_VERIFY")
                    .tranId(data.getTranId()).scene(data.getScene()).random(pinRandom).step(data.getStep())
                    .source(data.getSource()).softToken("BPST".equals(data.getStep()) ? SoftTokenUtil.getSofttoken(SPIManager.get().getService(IUserManager.class).getUserId()) : null)
                    .requestKey(data.getRequestKey()).entryPointId(SPIManager.get().getService(IUserManager.class).getEntryPointId());
            try {
                // The PIN is encrypted together with the card number, the random value and both
                // public keys, each picked for the live or non-live environment. The result's
                // secret data becomes pin and its ek becomes ek.
                SecretDataDTO secretData = SecretDataGenerator.encryptPin2(CardNumber.getCardNum(), originalPin, pinRandom,
                        BkeKeyManager.getInstance().getPublicKeyH(AdapterCore.getAppEnvHandler().isLive()),
                        BkeKeyManager.getInstance().getPublicKeyP(AdapterCore.getAppEnvHandler().isLive()));
                builder.pin(secretData.getSecretData()).ek(secretData.getEk());
            } catch (Exception e) {
                AdapterCore.getLogHandler().w(TAG, "Exception\uff1a " + e);
            }
            return builder.build(BioParam.class);
        }
        return null;
    }

    @Override
    public HashMap<String, String> getCheckPinCodeHeaders(BaseModelData data) {
        // No extra headers are supplied for the PIN check.
        return null;
    }

    @Override
    public void gotoMainPage(Context context, Bundle exData) {
        IViewModelDispatch.gotoMainPage(this, context, exData);
    }

    @Override
    public void gotoLoginPage(Context context, Bundle exData) {
        IViewModelDispatch.gotoLoginPage(this, context, exData);
    }

    @Override
    public void gotoHelpCenterPage(Context context, Bundle exData) {
        IViewModelDispatch.gotoHelpCenterPage(this, context, exData);
    }

    @Override
    public boolean handleErrorCode(Activity activity, ViewModel owner, String code, String msg, String scene) {
        // 处理JSB
        if ("JSB".equals(code) && activity instanceof BaseActivity) {

            // Only the JSB code on a BaseActivity is handled here. It opens a dialog offering a
            // jump to the forgot-PIN flow through a deep link that differs between live and test
            // environments, and returns true. Anything else returns false so the caller handles
            // it.
            SLog.d(TAG, "showJSBDialog");
            Uri uri;
            if (AdapterCore.getAppEnvHandler().isLive()) {
                uri = Uri.parse("https://app.bank.example/app/action?module" +
                        "=action&type=sdk&sub_type=shopee&flow=forgot_pin");
            } else {
                uri = Uri.parse("https://app-uat1.uat.bank.example/app/action?module" +
                        "=action&type=sdk&sub_type=shopee&flow=forgot_pin");
            }
            SLog.d(TAG, "Jump to bank app with:" + uri.toString());
            JumpSeabankUtils.showJumpSeabankDialog((BaseActivity) activity, scene, uri);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public String authErrorCode(String code, String msg, String scene) {
        return UserBaseViewModelHelper.buildUserBaseText(this, code, msg, scene);
    }

    @Override
    public void sendLogoutSuccessToRN() {
        IViewModelDispatch.sendLogoutSuccessToRN(this);
    }

    /**
     * Static so it can serve as the method reference for postDelayed. It opens the login page with
     * null context and null extras.
     */
    static void redirectToLoginPage() {
        SPIManager.get().getService(ISeabankActivity.class).gotoLoginPage(null, null);
    }

}
