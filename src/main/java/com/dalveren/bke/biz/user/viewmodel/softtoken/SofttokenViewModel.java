/*
 * Runs the post-authentication part of a soft-token login. Each auth response either opens a
 * one-time password/PIN dialog, starts a soft-token verification with or without a seed, or
 * completes the login by storing uid, phone and token and then fetching user info. A verification
 * response feeds back into authSuccess or doLoginSuccess, so one login can pass through several
 * server steps. Decisions that vary by platform go to the ISofttokenViewModel implementation
 * resolved in the constructor, which can intercept authSuccess and receives the success and
 * failure continuations. A non-empty tag on a login response diverts it to a set-PIN/password flow
 * or a pending page. processCrypto separately switches a password field between encrypted and
 * plain text.
 */
package com.dalveren.bke.biz.user.viewmodel.softtoken;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import androidx.annotation.NonNull;

import com.dalveren.bke.biz.base.mvvm.BaseModel;
import com.dalveren.bke.biz.base.mvvm.bus.event.SingleLiveEvent;
import com.dalveren.bke.biz.user.base.net.CommonBaseRespV2Observer;
import com.dalveren.bke.biz.user.base.net.CommonUserBiz;
import com.dalveren.bke.biz.user.base.net.param.resp.BaseInfoResp;
import com.dalveren.bke.biz.user.data.User;
import com.dalveren.bke.biz.user.encypt.CharacterCryptoManagerDelegate;
import com.dalveren.bke.biz.user.rn.event.SendReactEvent;
import com.dalveren.bke.biz.user.rn.helper.ICommonInterface;
import com.dalveren.bke.biz.user.rn.helper.OneTimeHelper;
import com.dalveren.bke.biz.user.user.spi.IUserManager;
import com.dalveren.bke.biz.user.util.SoftTokenUtil;
import com.dalveren.bke.biz.user.util.TransactionSignUtil;
import com.dalveren.bke.biz.user.util.UserDataUtils;
import com.dalveren.bke.biz.user.viewmodel.UserBaseViewModel;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.commonui.toast.ToastData;
import com.dalveren.bke.lib.commonui.util.ToastUtils;
import com.dalveren.bke.lib.commonui.widget.textinput.BkePasswordTransformationMethod;
import com.dalveren.bke.lib.net.interfaces.IBizDataProvider;
import com.dalveren.bke.lib.net.resp.BaseRespV2Observer;
import com.dalveren.bke.lib.net.transform.SuperSingle;
import com.dalveren.bke.lib.spi.SPIManager;
import com.dalveren.bke.lib.toolkit.AppManager;
import com.dalveren.bke.lib.toolkit.util.GsonUtils;
import com.dalveren.bke.lib.toolkit.util.UidUtil;
import com.dalveren.bke.sdk.combine.R;

public class SofttokenViewModel<M extends BaseModel> extends UserBaseViewModel<M>{
    private static final String TAG = "SofttokenViewModel";
    /**
     * Carries the one-time dialog event that authSuccess fills with the Bundle built by
     * OneTimeHelper from the otPwd, otPin and phone fields.
     */
    public class UIChangeObservable {
        public SingleLiveEvent<Bundle> oneTimeDialog = new SingleLiveEvent<>();
    }
    /**
     * Used only by processCrypto, which does nothing while this is null.
     */
    public CharacterCryptoManagerDelegate characterCryptoManager;
    public UIChangeObservable base = new UIChangeObservable();
    public SingleLiveEvent<Boolean> hidePwd = new SingleLiveEvent<>();
    /**
     * The flow methods dereference this without a null check, so the ISofttokenViewModel service
     * must be registered with SPIManager before this view model is constructed.
     */
    @NonNull
    public ISofttokenViewModel softtokenViewModelImpl;

    public SofttokenViewModel() {
        characterCryptoManager = new CharacterCryptoManagerDelegate();
        softtokenViewModelImpl = SPIManager.get().getService(ISofttokenViewModel.class);
    }

    /**
     * Checks the branches in a fixed order: the delegate's veto, the one-time flags, a token, BST
     * with a seed, BSV, and finally the delegate's next step. For example, a response with step
     * "BST", an empty token and rdExtraInfo.seed set reaches softtokenVerify. baseModelData is
     * inherited and must already hold the phone and request key.
     */
    public void authSuccess(Activity mContext, BaseInfoResp baseInfoResp) {
        if (softtokenViewModelImpl.authSuccess(mContext, baseInfoResp, baseModelData)) {
            return;
        }
        // The one-time check comes before the token check, so a response with otPwd == 1 opens the
        // dialog even if it also carries a token.
        if (baseInfoResp.otPwd == 1 || baseInfoResp.otPin == 1) {
            AdapterCore.getLogHandler().d(TAG, this + " onSuccess oneTime:" + GsonUtils.toJson(baseInfoResp));
            hideLoading();
            base.oneTimeDialog.setValue(OneTimeHelper.get().oneTimeHandle(baseInfoResp.otPwd, baseInfoResp.otPin, baseInfoResp.phone));
        } else if (!TextUtils.isEmpty(baseInfoResp.token)) {
            doLoginSuccess(mContext, baseInfoResp, null, baseModelData.getPhone());
        } else if("BST".equals(baseInfoResp.step) && baseInfoResp.rdExtraInfo != null && !TextUtils.isEmpty(baseInfoResp.rdExtraInfo.seed)) {
            AdapterCore.getLogHandler().d(TAG, this + " return STEPS is BST(加验ST), and get seed, 应当种seed再验证st, will call s**t**Verify");
            softtokenVerify(mContext, baseInfoResp.tranId, baseModelData.getPhone(), baseInfoResp.scene, baseInfoResp.step, baseInfoResp.rdExtraInfo.seed);
        } else if ("BSV".equals(baseInfoResp.step)) {
            softTokenVerifyPostLogin(mContext, baseInfoResp.tranId, baseModelData.getPhone(), baseInfoResp.scene, baseInfoResp.step);
        } else {
            softtokenViewModelImpl.authSuccessNextStep(mContext, baseInfoResp, baseModelData);
        }
    }

    /**
     * 登录成功
     */
    public void doLoginSuccess(Activity mContext, BaseInfoResp baseInfoResp, String seed, String phone) {
        // A non-empty tag means the account still has to set a PIN or password. In that case
        // nothing is stored and the token is only forwarded in a Bundle.
        if (!TextUtils.isEmpty(baseInfoResp.tag)) {
            jumpToSetPinPwdFirst(mContext, baseInfoResp,phone);
            return;
        }
        AdapterCore.getLogHandler().d(TAG, "LoginSuccess tranId:" + baseInfoResp.tranId + " step:" + baseInfoResp.step + " scene:" + baseInfoResp.scene + " rdExtraInfo:" + baseInfoResp.rdExtraInfo);
        // An empty uid is only logged, and the flow goes on to store it and request user info
        // anyway.
        String uid = UidUtil.getUidFromToken(baseInfoResp.token);
        if (TextUtils.isEmpty(uid)) {
            AdapterCore.getLogHandler().d(TAG, "uid is empty");
        }
        // A seed is present only when this is called from softtokenVerify. It is bound to the uid
        // taken from the token.
        if (!TextUtils.isEmpty(seed)) {
            AdapterCore.getLogHandler().d(TAG, "doLoginSuccess has get seed, goto call setSofttokenSeed to bind uid-seed.");
            SoftTokenUtil.setSofttokenSeed(uid, seed);
        }
        IUserManager userManager = SPIManager.get().getService(IUserManager.class);
        // The server phone is preferred only if it is non-empty and not masked; otherwise the
        // phone typed during login is stored.
        if (baseInfoResp.rdExtraInfo != null && !TextUtils.isEmpty(baseInfoResp.rdExtraInfo.phone) && !UserDataUtils.isPhoneMasked(baseInfoResp.rdExtraInfo.phone)) {
            userManager.getUserInfo().setPhoneNo(baseInfoResp.rdExtraInfo.phone);
        } else {
            userManager.getUserInfo().setPhoneNo(phone);
        }
        userManager.getUserInfo().setCyCode(AdapterCore.getAppEnvHandler().getCyCode());
        userManager.setUserId(uid);
        userManager.save();
        userManager.setToken(baseInfoResp.token);
        SendReactEvent.sendRealLoginMessageToRN(false);
        // When signing is required, user info is requested only from the callback after the
        // certificate pull, so the certificate step always comes first.
        if (TransactionSignUtil.needSign()) {
            TransactionSignUtil.pullCert(uid, baseInfoResp.token, new TransactionSignUtil.Callback() {
                @Override
                public void onNext() {
                    requestUserInfo(mContext, phone, baseInfoResp);
                }
            });
        } else {
            requestUserInfo(mContext, phone, baseInfoResp);
        }
    }

    /**
     * Hands the result to the SPI service on both success and failure, looking the service up
     * again instead of using softtokenViewModelImpl. This method neither hides the loading
     * indicator nor reports errors itself.
     */
    private void requestUserInfo(Activity mContext, String phone, BaseInfoResp baseInfoResp) {
        CommonUserBiz.getCurrentUserInfo().subscribe(new BaseRespV2Observer<User>() {
            @Override
            public void onError(@NonNull String errorCode, @NonNull String errorMsg) {
                AdapterCore.getLogHandler().e(TAG, "SofttokenViewModel requestUserInfo:" + errorCode + "   errorMsg:" + errorMsg);
                SPIManager.get().getService(ISofttokenViewModel.class).requestUserInfoFailNext(mContext, phone, errorCode, errorMsg);
            }

            @Override
            public void onSuccess(User user) {
                AdapterCore.getLogHandler().d(TAG, "SofttokenViewModel requestUserInfo onSuccess:" + user);
                SPIManager.get().getService(ISofttokenViewModel.class).requestUserInfoSuccessNext(mContext, baseInfoResp, user);
            }

            @Override
            public boolean intercept(@NonNull String errorCode, @NonNull String errorMsg, IBizDataProvider dataProvider) {
                return false;
            }
        });
    }

    /**
     * Same as the overload below, with an empty refresh token.
     */
    private void requestUserInfoForCrossSellUser(Activity mContext, String token, String step, Bundle bundle) {
        requestUserInfoForCrossSellUser(mContext, token, "", step, bundle);
    }

    /**
     * Loads user info with the new token pair before entering the setup flow. On success it
     * updates and saves the user, returns to the login page and opens the setup step. Every error
     * path hides loading, shows a server-error toast, logs the user out and reports
     * BRIEF_FAILED_NOT_ENTER_SET_PWD_PIN.
     */
    private void requestUserInfoForCrossSellUser(Activity mContext, String token, String refreshToken, String step, Bundle bundle) {
        AdapterCore.getLogHandler().d(TAG, "SofttokenViewModel requestUserInfoForCrossSellUser step:" + step);
        CommonUserBiz.getCurrentUserInfo(token, refreshToken).subscribe(new CommonBaseRespV2Observer<User>("requestUserInfoForCrossSellUser") {
            @Override
            public void onError(@NonNull String errorCode, @NonNull String errorMsg) {
                hideLoading();
                AdapterCore.getLogHandler().e(TAG, "SofttokenViewModel requestUserInfo:" + errorCode + "   errorMsg:" + errorMsg);
                ToastUtils.showToast(new ToastData(mContext.getString(R.string.bke_toast_http_server_error_msg), "failure"));
                IUserManager userManager = SPIManager.get().getService(IUserManager.class);
                userManager.logout();
                userManager.reportLoginErrorEvent("BRIEF_FAILED_NOT_ENTER_SET_PWD_PIN");

            }

            @Override
            public void onSuccess(User user) {
                hideLoading();
                AdapterCore.getLogHandler().d(TAG, "SofttokenViewModel requestUserInfo onSuccess:" + user);
                IUserManager userManager = SPIManager.get().getService(IUserManager.class);
                userManager.updateUser(user);
                userManager.save();
                AppManager.getInstance().backToTargetPage(softtokenViewModelImpl.getLoginPageName());
                // The birthday is added to the Bundle built in jumpToSetPinPwdFirst, after the
                // back-stack reset, so the next step receives it together with phone, tokens and
                // extraData.
                bundle.putString("birthday", user.birthday);
                SPIManager.get().getService(ICommonInterface.class).nextStep(mContext, step, bundle);
            }

            @Override
            public void onSpecialError(@NonNull String errorCode, @NonNull String errorMsg) {
                hideLoading();
                // Lets the base observer handle the special error first, then runs the same logout
                // path as onError.
                super.onSpecialError(errorCode, errorMsg);
                ToastUtils.showToast(new ToastData(mContext.getString(R.string.bke_toast_http_server_error_msg), "failure"));
                IUserManager userManager = SPIManager.get().getService(IUserManager.class);
                userManager.logout();
                userManager.reportLoginErrorEvent("BRIEF_FAILED_NOT_ENTER_SET_PWD_PIN");
            }

            @Override
            public boolean intercept(@NonNull String errorCode, @NonNull String errorMsg, IBizDataProvider dataProvider) {
                return false;
            }
        });
    }


    /**
     * Routes a tagged login by tag and account status. For example, tag NOPIN with accStatus "A"
     * opens step UP_BD. NOPINPWD with any other status goes back to the login page and pushes the
     * cross-sell pending page. Any other tag logs out and reports CREATE_PWD_BUT_HAS_PIN.
     */
    private void jumpToSetPinPwdFirst(Activity mContext, BaseInfoResp baseInfoResp, String phone) {
        AdapterCore.getLogHandler().d(TAG, "doLoginSuccess tag:" + baseInfoResp.tag);
        Bundle bundle = new Bundle();
        bundle.putString("phone", phone);
        bundle.putString("tokenSetPinPwd", baseInfoResp.token);
        bundle.putString("refreshTokenSetPinPwd", baseInfoResp.refreshToken);
        bundle.putString("extraData", baseModelData.getExtraData());
        AdapterCore.getLogHandler().d(TAG, "jumpToSetPinPwdFirst bundle: " + bundle);
        // Only NOPINPWD and NOPIN lead to a setup or pending flow.
        if (BaseInfoResp.Tag.NOPINPWD.name().equals(baseInfoResp.tag) || BaseInfoResp.Tag.NOPIN.name().equals(baseInfoResp.tag)) {
            if ("A".equals(baseInfoResp.accStatus)) {
                if (BaseInfoResp.Tag.NOPINPWD.name().equals(baseInfoResp.tag)) {
                    AdapterCore.getLogHandler().d(TAG, "doLoginSuccess NoPinPwd, need set pwd/pin first.");
                    requestUserInfoForCrossSellUser(mContext, baseInfoResp.token, baseInfoResp.refreshToken, "UPW_BD", bundle);
                } else if (BaseInfoResp.Tag.NOPIN.name().equals(baseInfoResp.tag)) {
                    AdapterCore.getLogHandler().d(TAG, "doLoginSuccess NoPin, need set pin first.");
                    requestUserInfoForCrossSellUser(mContext, baseInfoResp.token, baseInfoResp.refreshToken, "UP_BD", bundle);
                }
            } else {
                AdapterCore.getLogHandler().d(TAG, "doLoginSuccess NOPINPWD or NOPIN, but accStatus is not A, jump to pending page. baseInfoResp.accStatus: " + baseInfoResp.accStatus);
                hideLoading();
                AppManager.getInstance().backToTargetPage(softtokenViewModelImpl.getLoginPageName());
                AdapterCore.getRouterAdapterHandler().push(mContext, "/user/cross_sell_pending", bundle);
            }
        } else {
            // Any tag other than NOPINPWD or NOPIN ends the session here instead of continuing the
            // login.
            hideLoading();
            AdapterCore.getLogHandler().d(TAG, "doLoginSuccess tag:" + baseInfoResp.tag + ", unknown tag! logout!");
            IUserManager userManager = SPIManager.get().getService(IUserManager.class);
            userManager.logout();
            ToastUtils.showToast(new ToastData(mContext.getString(R.string.bke_toast_http_server_error_msg), "failure"));
            userManager.reportLoginErrorEvent("CREATE_PWD_BUT_HAS_PIN");
        }
    }

    /**
     * Returns false for a null field, so a null EditText counts as not masked.
     */
    public boolean hasPasswordTransformation(EditText editText) {
        return editText != null && (editText.getTransformationMethod() instanceof BkePasswordTransformationMethod);
    }

    /**
     * Acts only when the flag disagrees with the field's current masking, and treats a null flag
     * value as false. For example, a flag of false on a masked field encrypts the text and sets
     * the flag to true. A flag of true on an unmasked field decrypts the text and sets the flag to
     * false.
     */
    public void processCrypto(SingleLiveEvent<Boolean> hidePwd, EditText etPassword) {
        if (characterCryptoManager != null && etPassword != null && hidePwd != null) {
            boolean hide = hidePwd.getValue() != null ? hidePwd.getValue() : false;
            if (hide != hasPasswordTransformation(etPassword)) {
                AdapterCore.getLogHandler().d(TAG, "---hide pwd %s", hide);
                String pwd = null;
                if (etPassword.getText() != null && etPassword.getText().length() > 0) {
                    if (hide) {
                        pwd = characterCryptoManager.decryptString(etPassword.getText().toString());
                    } else {
                        pwd = characterCryptoManager.encryptString(etPassword.getText().toString());
                    }
                }
                // The flag is flipped even when the field is empty. The text is replaced only if
                // the conversion produced a non-empty result.
                hidePwd.setValue(!hide);
                if (!TextUtils.isEmpty(pwd)) {
                    etPassword.setText(pwd);
                }
            } else {
                AdapterCore.getLogHandler().d(TAG, "---else hide pwd %s", hide);
            }
        }
    }

    /**
     * Verifies a BSV step without a seed. A successful response goes back through authSuccess, so
     * it can lead to a dialog, a login or a further step. When CommonUserBiz returns no request,
     * the method only logs and returns.
     */
    public void softTokenVerifyPostLogin(final Activity mContext, String tranId, final String phone, String scene, String step) {
        String verifyUrl = softtokenViewModelImpl.getSofttokenVerfifyUrlWithScene(scene);
        SuperSingle<BaseInfoResp> superSingle = CommonUserBiz.softtokenVerify(tranId, phone, scene, step, "", baseModelData.getRequestKey(), verifyUrl);
        if (superSingle == null) {
            AdapterCore.getLogHandler().e(TAG, "softTokenVerifyPostLogin  single is null");
            return;
        }
        superSingle.subscribe(new BaseRespV2Observer<BaseInfoResp>() {
            @Override
            public void onSpecialError(String errorCode, String errorMsg) {
                super.onSpecialError(errorCode, errorMsg);
                hideLoading();
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                AdapterCore.getLogHandler().e(TAG, "softTokenVerifyPostLogin onError:" + errorCode + "   errorMsg:" + errorMsg);
                hideLoading();
                super.onError(errorCode, errorMsg);
            }

            @Override
            public void onSuccess(BaseInfoResp baseInfoResp) {
                AdapterCore.getLogHandler().d(TAG, "softTokenVerifyPostLogin onSuccess: " + GsonUtils.toJson(baseInfoResp));
                authSuccess(mContext, baseInfoResp);
            }
        });
    }

    /**
     * Decodes the seed from seedKey and sends it with the verification. On failure it hands the
     * phone, error, request key and the scene stored in baseModelData (not the scene argument) to
     * softtokenVerifyFailNext.
     */
    public void softtokenVerify(final Activity mContext, String tranId, final String phone, String scene, String step, String seedKey) {
        final String seed = SoftTokenUtil.getDecodeSeedWithSeedKey(seedKey);
        String verifyUrl = softtokenViewModelImpl.getSofttokenVerfifyUrlWithScene(scene);
        SuperSingle<BaseInfoResp> superSingle = CommonUserBiz.softtokenVerify(tranId, phone, scene, step, seed, baseModelData.getRequestKey(), verifyUrl);
        if (superSingle == null) {
            AdapterCore.getLogHandler().e(TAG, "softtokenVerify  single is null");
            return;
        }
        superSingle.subscribe(new BaseRespV2Observer<BaseInfoResp>() {
            @Override
            public boolean intercept(@NonNull String errorCode, @NonNull String errorMsg, IBizDataProvider dataProvider) {
                return false;
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                hideLoading();
                softtokenViewModelImpl.softtokenVerifyFailNext(mContext, phone, errorCode, errorMsg, baseModelData.getRequestKey(), baseModelData.getScene());
            }

            @Override
            public void onSuccess(BaseInfoResp baseInfoResp) {
                // A response carrying both tranId and step means the server wants another step,
                // which commonImpl handles with the same seed. Any other response is a completed
                // login, and the seed is stored under the uid.
                if (!TextUtils.isEmpty(baseInfoResp.tranId)
                        && !TextUtils.isEmpty(baseInfoResp.step)) {
                    commonImpl.nextStep(mContext, baseModelData, baseInfoResp, phone, baseModelData.getRequestKey(), seed);
                    // Closes this screen once the next step has been handed off.
                    finish();
                } else {
                    doLoginSuccess(mContext, baseInfoResp, seed, phone);
                }
            }
        });
    }
}
