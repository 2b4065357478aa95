/*
 * Builds and sends the request bodies for the user authentication steps: biometric binding and
 * checks, PIN, password, OTP code check and resend, phone entry, NIK/DOB, soft token, referral
 * code, agreement list, signing certificate and current user info. Most methods fill a parameter
 * builder with ids from the caller's BaseModelData and the IUserManager service, encrypt any
 * secret with a random seed and public keys from BkeKeyManager, and pick an action string by
 * scene. Several then let an SPI view model hand back a replacement body, and a non-null
 * replacement is sent in place of the builder's result. Requests go out through ApiGenerator or
 * the CommonUserApi interface as SuperSingle or Single values for the caller to subscribe, except
 * resendVerifycode, which subscribes itself and reports through a callback. The class keeps no
 * state of its own beyond the log tag.
 */
package com.dalveren.bke.biz.user.base.net;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.JsonObject;
import com.dalveren.bke.biz.base.param.BaseRequestParam;
import com.dalveren.bke.biz.user.base.net.param.req.BioParam;
import com.dalveren.bke.biz.user.base.net.param.req.CommonParamBuilder;
import com.dalveren.bke.biz.user.base.net.param.req.CommonReqParam;
import com.dalveren.bke.biz.user.base.net.param.req.CrossSellPinParamBuilder;
import com.dalveren.bke.biz.user.base.net.param.req.PinParam;
import com.dalveren.bke.biz.user.base.net.param.req.PinParamBuilder;
import com.dalveren.bke.biz.user.base.net.param.req.ReferralCodeVerifyParam;
import com.dalveren.bke.biz.user.base.net.param.req.SignCerParam;
import com.dalveren.bke.biz.user.base.net.param.req.UserParam;
import com.dalveren.bke.biz.user.base.net.param.req.UserParamBuilder;
import com.dalveren.bke.biz.user.base.net.param.resp.BaseInfoResp;
import com.dalveren.bke.biz.user.base.net.param.resp.BiometricsResp;
import com.dalveren.bke.biz.user.base.net.param.resp.ContractResp;
import com.dalveren.bke.biz.user.base.net.param.resp.GetPinRetryLimitResp;
import com.dalveren.bke.biz.user.base.net.param.resp.SignCerResp;
import com.dalveren.bke.biz.user.data.BaseModelData;
import com.dalveren.bke.biz.user.data.LoginInfo;
import com.dalveren.bke.biz.user.data.User;
import com.dalveren.bke.biz.user.encrypt.SecretDataDTO;
import com.dalveren.bke.biz.user.encrypt.SecretDataGenerator;
import com.dalveren.bke.biz.user.rn.helper.ICommonInterface;
import com.dalveren.bke.biz.user.user.spi.CardNumber;
import com.dalveren.bke.biz.user.user.spi.IUserManager;
import com.dalveren.bke.biz.user.user.spi.ResultCallBack;
import com.dalveren.bke.biz.user.util.SoftTokenUtil;
import com.dalveren.bke.biz.user.viewmodel.IPasswordViewModel;
import com.dalveren.bke.biz.user.viewmodel.IPhoneNumViewModel;
import com.dalveren.bke.biz.user.viewmodel.IPinCodeViewModel;
import com.dalveren.bke.biz.user.viewmodel.IVerifyCodeViewModel;
import com.dalveren.bke.biz.user.viewmodel.softtoken.ISofttokenViewModel;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.biometric.utils.SignUtil;
import com.dalveren.bke.lib.jni.security.BkeKeyManager;
import com.dalveren.bke.lib.net.ApiGenerator;
import com.dalveren.bke.lib.net.interfaces.IBizDataProvider;
import com.dalveren.bke.lib.net.resp.BaseRespV2Observer;
import com.dalveren.bke.lib.net.transform.CSRespTransformer;
import com.dalveren.bke.lib.net.transform.SuperSingle;
import com.dalveren.bke.lib.spi.SPIManager;
import com.dalveren.bke.lib.toolkit.truetime.TrueTimeControl;
import com.dalveren.bke.lib.toolkit.util.ApiUtils;
import com.dalveren.bke.lib.toolkit.util.EncryptUtils;
import com.dalveren.bke.lib.toolkit.util.OperationIdUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Single;

import java.util.HashMap;
import java.util.Map;

public class CommonUserBiz {
    /**
     * Log tag for the warnings and errors written through the log handler; resendVerifycode logs
     * its null-response error under a different tag.
     */
    public static final String TAG = "CommonUserBiz";

    /**
     * 生物信息绑定
     */
    public static SuperSingle<String> biometricsBind(String scene, String id, String token, String biometricsKey) {
        // The caller's key is passed through SignUtil.bindNewBioKeyMap, and only the returned
        // value goes into the request body, never the raw argument.
        final String bioKey = SignUtil.bindNewBioKeyMap(biometricsKey);
        BioParam param = new BioParam();
        param.scene = scene;
        param.tranId = token;
        param.step = id;
        // The bio type is fixed here whatever the device offers, unlike biometricsBindStart, which
        // takes it from its caller.
        param.paramInfo.bioType = "TOUCH_ID";
        param.paramInfo.biometricsKey = bioKey;
        param.rdVerifyInfo.deviceFingerprint = AdapterCore.getSecurityAdapterHandler().getDeviceFingerPrint();
        param.rdVerifyInfo.softToken = SoftTokenUtil.getSofttoken(AdapterCore.getUserHandler().getUserId());
        // The activated flag is derived from the token just read: a null or empty token gives
        // false, any other value gives true.
        param.rdVerifyInfo.softTokenActivated = !TextUtils.isEmpty(param.rdVerifyInfo.softToken);
        // Posts to the same bind URL as biometricsBindStart, but the response is typed as a plain
        // String.
        return ApiGenerator.post(SPIManager.get().getService(ICommonInterface.class).getBiometricsBindUrl(), param);
    }

    /**
     * 生物信息绑定开始
     */
    public static SuperSingle<BaseInfoResp> biometricsBindStart(String scene, String id, String token, String bioType) {
        BioParam param = new BioParam();
        param.scene = scene;
        param.tranId = token;
        param.step = id;
        param.paramInfo.bioType = bioType;
        // The start step sends an empty key; the real key is only sent later by biometricsBind.
        param.paramInfo.biometricsKey = "";
        param.rdVerifyInfo.deviceFingerprint = AdapterCore.getSecurityAdapterHandler().getDeviceFingerPrint();
        param.rdVerifyInfo.softToken = SoftTokenUtil.getSofttoken(AdapterCore.getUserHandler().getUserId());
        param.rdVerifyInfo.softTokenActivated = !TextUtils.isEmpty(param.rdVerifyInfo.softToken);

        ISofttokenViewModel softtokenViewModel = SPIManager.get().getService(ISofttokenViewModel.class);
        // The soft-token view model may add to the param in place, so this call must come before
        // the post that serializes it.
        softtokenViewModel.wrapBiometricsBindParam(param);

        return ApiGenerator.post(SPIManager.get().getService(ICommonInterface.class).getBiometricsBindUrl(), param);
    }

    /**
     * 生物信息验证
     */
    public static SuperSingle<BiometricsResp> biometricsVerify() {
        // Carries only the device fingerprint and soft-token fields, with no scene, step or
        // transaction id.
        BaseRequestParam param = new BaseRequestParam();
        param.rdVerifyInfo.deviceFingerprint = AdapterCore.getSecurityAdapterHandler().getDeviceFingerPrint();
        param.rdVerifyInfo.softToken = SoftTokenUtil.getSofttoken(AdapterCore.getUserHandler().getUserId());
        param.rdVerifyInfo.softTokenActivated = !TextUtils.isEmpty(param.rdVerifyInfo.softToken);
        return ApiGenerator.post(SPIManager.get().getService(ICommonInterface.class).getBiometricsUrl(), param);
    }

    /**
     * 验证PIN码
     */
    public static SuperSingle<BaseInfoResp> checkPinCode(String phoneNumber, String token, String scene, String firstStep, String pinCode, String checkPassCodeUrl, HashMap<String, String> headers, BaseModelData data) {
        // One random value, derived from the true-time clock, is shared by the PIN encryption and
        // the builder so that both refer to the same seed.
        final String random = EncryptUtils.getRandom(TrueTimeControl.currentTimeMillis());
        PinParamBuilder builder = new PinParamBuilder();
        // The soft token and entry point are read from the current user manager at call time, not
        // from data.
        builder.phone(phoneNumber)
                .tranId(token)
                .scene(scene)
                .random(random)
                .step(firstStep)
                .source(data.getSource())
                .softToken(SoftTokenUtil.getSofttoken(SPIManager.get().getService(IUserManager.class).getUserId()))
                .requestKey(data.getRequestKey())
                .entryPointId(SPIManager.get().getService(IUserManager.class).getEntryPointId());

        try {
            // The H and P public keys are chosen by the live-environment flag, so live and
            // non-live builds encrypt with different keys.
            SecretDataDTO secretDataDTO = SecretDataGenerator.encryptPin2(CardNumber.getCardNum(), pinCode, random, BkeKeyManager.getInstance().getPublicKeyH(AdapterCore.getAppEnvHandler().isLive()), BkeKeyManager.getInstance().getPublicKeyP(AdapterCore.getAppEnvHandler().isLive()));
            builder.pin(secretDataDTO.getSecretData()).ek(secretDataDTO.getEk());
        } catch (Exception e) {
            AdapterCore.getLogHandler().w(TAG, "Exception： " + e);
        }

        // Sets the action from the scene; for example scene ONE_TIME_PIN gives
        // ONE_TIME_PIN_VERIFY, and any scene not listed gives PIN_VERIFY.
        wrapPinCodeData(builder, scene, pinCode, random);

        // A non-null body from the PIN view model replaces the builder's result entirely, so
        // everything set on the builder above is dropped in that case.
        CommonReqParam commonParam = SPIManager.get().getService(IPinCodeViewModel.class).wrapCheckPinCodeData(data, pinCode);

        return ApiGenerator.post(
                checkPassCodeUrl,
                headers,
                commonParam == null ? builder.build(PinParam.class) : commonParam,
                AdapterCore.getNetAdapterHandler().adaptRetrofit()
        );
    }

    /**
     * 输入密码验证
     */
    public static SuperSingle<BaseInfoResp> checkPwd(String password, String phoneNumber, String token, String checkPwdUrl, HashMap<String, String> headers, BaseModelData data) {
        // The same tick feeds both the random seed and getLoginParam, so both use one timestamp.
        long timerTick = TrueTimeControl.currentTimeMillis();
        String random = EncryptUtils.getRandom(timerTick);
        // Device check type is 1 by default and becomes 4 only when the common service says the
        // password login needs more verification.
        int deviceCheckType = 1;
        ICommonInterface service = SPIManager.get().getService(ICommonInterface.class);
        if(service.isPwdLoginParamWithMoreVerify(data)) {
            deviceCheckType = 4;
        }
        UserParamBuilder builder = null;
        try {
            builder = LoginInfo.getLoginParam(
                    phoneNumber,
                    password,
                    token,
                    timerTick,
                    random,
                    deviceCheckType,
                    data
            );
        } catch (Exception e) {
            // Any exception from getLoginParam is only printed, leaving builder null.
            e.printStackTrace();
        }

        if(builder == null) {
            // Returns null instead of a SuperSingle, so callers must check for null before
            // subscribing.
            return null;
        }

        // These setters run after getLoginParam, so transaction id, scene, step and request key
        // always come from data, and the action is fixed to password verification.
        builder.tranId(data.getTranId())
                .scene(data.getScene())
                .step(data.getStep())
                .action("LOGIN_PASSWORD_VERIFY")
                .requestKey(data.getRequestKey())
                .entryPointId(SPIManager.get().getService(IUserManager.class).getEntryPointId())
        ;

        // A non-null body from the password view model is sent instead of the builder's UserParam.
        CommonReqParam commonParam = SPIManager.get().getService(IPasswordViewModel.class).wrapCheckPwdData(data, token, password);

        return ApiGenerator.post(
                checkPwdUrl,
                headers,
                commonParam == null ? builder.build(UserParam.class) : commonParam,
                AdapterCore.getNetAdapterHandler().adaptRetrofit()
        );
    }

    /**
     * 验证验证码
     *
     * @param data              args
     * @param checkVerCodeUrl   验证码提交路径
     * @param verifyCodeHeaders headers
     * @param inputVerCode      验证码
     */
    public static SuperSingle<BaseInfoResp> checkVerifyCode(BaseModelData data, String checkVerCodeUrl, HashMap<String, String> verifyCodeHeaders, String inputVerCode) {
        // Seeds the builder with data's ids and the input code; the operation id is read with
        // getOperationId, whereas resendVerifycode generates a new one.
        UserParamBuilder builder = new UserParamBuilder();
        builder.phone(data.getPhone())
                .tranId(data.getTranId())
                .scene(data.getScene())
                .step(data.getStep())
                .verCode(inputVerCode)
                .operationId(OperationIdUtil.getOperationId())
                .source(data.getSource())
                .requestKey(data.getRequestKey())
                .entryPointId(SPIManager.get().getService(IUserManager.class).getEntryPointId())
        ;

        // UserParamBuilder is accepted here as a CommonParamBuilder; this sets the action by scene
        // before the view model sees the builder.
        wrapCheckVerifyCodeData(builder, data);

        // Override order is fixed: a common builder from the view model wins first, then
        // wrapCheckVerifyCodeDataNew, then the default builder.
        CommonParamBuilder commonBuilder = SPIManager.get().getService(IVerifyCodeViewModel.class).wrapCheckVerifyCodeData(builder, data);
        if(commonBuilder != null) {
            return ApiGenerator.post(
                    checkVerCodeUrl,
                    verifyCodeHeaders, commonBuilder.build(CommonReqParam.class), AdapterCore.getNetAdapterHandler().adaptRetrofit()
            );
        }

        UserParamBuilder newBuilder = SPIManager.get().getService(IVerifyCodeViewModel.class).wrapCheckVerifyCodeDataNew(builder, data);
        if(newBuilder != null) {
            return ApiGenerator.post(
                    checkVerCodeUrl,
                    verifyCodeHeaders, newBuilder.build(UserParam.class), AdapterCore.getNetAdapterHandler().adaptRetrofit()
            );
        }

        // Default path: the UserParamBuilder is built as a CommonReqParam, while the second
        // override path builds a UserParam.
        return ApiGenerator.post(
                checkVerCodeUrl,
                verifyCodeHeaders, builder.build(CommonReqParam.class), AdapterCore.getNetAdapterHandler().adaptRetrofit()
        );
    }

    /**
     * 注册输入手机号提交
     */
    public static SuperSingle<BaseInfoResp> enterPhoneNum(String phoneNum, String invitation, String enterMobileUrl, HashMap<String, String> headers,BaseModelData data) {
        UserParamBuilder builder = new UserParamBuilder();
        // The step is always BE for phone entry, and the invitation is sent as the referral code.
        builder.referralCode(invitation)
                .source(data.getSource())
                .phone(phoneNum)
                .step("BE")
                .scene(data.getScene())
                .softToken(SoftTokenUtil.getSofttoken(SPIManager.get().getService(IUserManager.class).getUserId()))
                .requestKey(data.getRequestKey())
                .entryPointId(SPIManager.get().getService(IUserManager.class).getEntryPointId())
        ;

        // For the three registration scenes this adds encrypted data, dataKey and random; other
        // scenes leave the builder unchanged.
        wrapEnterPhoneNumData(builder, data);

        // A non-null UserParam from the phone view model is sent instead of the builder's result.
        UserParam userParam = SPIManager.get().getService(IPhoneNumViewModel.class).wrapPhoneNumData(builder, data, phoneNum);

        return ApiGenerator.post(
                enterMobileUrl,
                headers,
                userParam == null ? builder.build(UserParam.class) : userParam,
                AdapterCore.getNetAdapterHandler().adaptRetrofit()
        );
    }

    /**
     * 获取协议列表
     */
    public static Single<ContractResp> getContract(String entryPointId) {
        // Uses the handler's default headers with no authorization header added; the entry point
        // id is passed as its own argument.
        HashMap<String, String> headers = AdapterCore.getNetProcessHandler().headers();
        // The response goes through CSRespTransformer, runs on the io scheduler and is delivered
        // on the Android main thread.
        return ApiGenerator.createApi(CommonUserApi.class)
                .getContract(
                        SPIManager.get().getService(ICommonInterface.class).getContractUrl(),
                        entryPointId,
                        headers
                )
                .compose(CSRespTransformer.newInstance())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Fills PIN fields for cross-sell; a null builder is replaced by a new one, so the result is
     * never null. If encryption throws, only a warning is logged and transactionPin, encryptedKey
     * and randomNum are all left unset, since randomNum is set inside the try.
     */
    public static CrossSellPinParamBuilder getCrossSellPinUserParamBuilder(CrossSellPinParamBuilder builder, String pinCode) {
        if (builder == null) {
            builder = new CrossSellPinParamBuilder();
        }
        String seed = EncryptUtils.getRandom(TrueTimeControl.currentTimeMillis());
        try {
            SecretDataDTO secretDataDTO = SecretDataGenerator.encryptPin2(CardNumber.getCardNum(), pinCode, seed, BkeKeyManager.getInstance().getPublicKeyH(AdapterCore.getAppEnvHandler().isLive()), BkeKeyManager.getInstance().getPublicKeyP(AdapterCore.getAppEnvHandler().isLive()));
            builder.transactionPin(secretDataDTO.getSecretData())
                    .encryptedKey(secretDataDTO.getEk())
                    .randomNum(seed);
        } catch (Exception e) {
            AdapterCore.getLogHandler().w(TAG, "getPinUserParamBuilder Exception： " + e);
        }

        return builder;
    }

    /**
     * Passing an empty token makes getCurrentUserInfo fall back to the user manager's token.
     */
    public static Single<User> getCurrentUserInfo() {
        return getCurrentUserInfo("");
    }

    /**
     * Builds the retry-limit query with a fixed scene of pin; the token argument is not used in
     * the body.
     */
    public static SuperSingle<GetPinRetryLimitResp> getPinRetryLimit(String phoneNumber, String token) {
        CommonParamBuilder builder = new CommonParamBuilder();
        builder.phone(phoneNumber).scene("pin");

        // A new header map holding only the soft-token header, not the handler's default headers
        // used elsewhere.
        HashMap<String, String> headers = new HashMap<>();
        headers.put("shopee-banking-softToken", SPIManager.get().getService(IUserManager.class).getToken());

        return ApiGenerator.post(
                ApiUtils.addPrefixHost("/v1/anti-fraud/remain-verify-limit"),
                headers,
                builder.build(CommonReqParam.class),
                AdapterCore.getNetAdapterHandler().adaptRetrofit()
        );
    }

    /**
     * Password counterpart of getCrossSellPinUserParamBuilder: a null builder becomes a new one,
     * and on an encryption failure password, ek and random are all left unset.
     */
    public static UserParamBuilder getPwdUserParamBuilder(UserParamBuilder builder, String password) {
        if (builder == null) {
            builder = new UserParamBuilder();
        }
        String seed = EncryptUtils.getRandom(TrueTimeControl.currentTimeMillis());
        try {
            SecretDataDTO secretDataDTO = SecretDataGenerator.encryptPassword2(password, seed, BkeKeyManager.getInstance().getPublicKeyH(AdapterCore.getAppEnvHandler().isLive()), BkeKeyManager.getInstance().getPublicKeyP(AdapterCore.getAppEnvHandler().isLive()));
            builder.password(secretDataDTO.getSecretData());
            builder.ek(secretDataDTO.getEk());
            builder.random(seed);
        } catch (Exception e) {
            AdapterCore.getLogHandler().w(TAG, "Exception： " + e);
        }
        return builder;
    }

    public static Single<SignCerResp> getSignCer(String token, String publicKey, String oldCertificate) {
        // Returns null, not an empty Single, when the token or public key is null or empty;
        // callers must check before subscribing.
        if (TextUtils.isEmpty(token) || TextUtils.isEmpty(publicKey)) {
            AdapterCore.getLogHandler().e(TAG, "[getSignCer] invalid params ~");
            return null;
        }
        // Adds a JSON content type and the authorization header to the map returned by the net
        // process handler.
        Map<String, String> headers = AdapterCore.getNetProcessHandler().headers();
        headers.put("Content-Type", "application/json");
        headers.put("shopee-banking-authorization", token);

        SignCerParam param = new SignCerParam();
        param.publicKey = publicKey;
        // An empty or null old certificate leaves the field at its default, so a first-time
        // request differs from a renewal only in this field.
        if (!TextUtils.isEmpty(oldCertificate)) {
            param.oldCertificate = oldCertificate;
        }
        return ApiGenerator.createApi(CommonUserApi.class)
                .getSignCert(ApiUtils.addPrefixHost("/signing/v1/cert/create"), param, headers)
                .compose(CSRespTransformer.newInstance())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /*
     * 验证NIK,DOB
     * */
    public static SuperSingle<BaseInfoResp> nikDobVerify(String nikDobVerifyUrl, String nik, String dob, BaseModelData data) {
        CommonParamBuilder builder = new CommonParamBuilder();
        // Source is fixed to app here, unlike the other builders, which copy it from data.
        builder.dob(dob)
                .nik(nik)
                .action("NIK_DOB_VERIFY")
                .scene(data.getScene())
                .step(data.getStep())
                .source("app")
                .tranId(data.getTranId())
        ;
        // Posted without a header map or adapted Retrofit, unlike the PIN, password and code
        // checks.
        return ApiGenerator.post(nikDobVerifyUrl, builder.build(CommonReqParam.class));
    }

    /**
     * Sends a new OTP code and subscribes to the request itself, reporting through callback, which
     * may be null.
     */
    public static void resendVerifycode(BaseModelData data, String resendVerifycodeUrl, HashMap<String, String> headers, ResultCallBack<BaseInfoResp> callback, IBizDataProvider bizDataProvider) {
        UserParamBuilder builder = new UserParamBuilder();
        builder.phone(data.getPhone())
                .tranId(data.getTranId())
                .scene(data.getScene())
                .step(data.getStep())
                .source(data.getSource())
                .operationId(OperationIdUtil.generateOperationId())
                .requestKey(data.getRequestKey())
                .entryPointId(SPIManager.get().getService(IUserManager.class).getEntryPointId());
        // Sets the trigger action by scene; for example LOGIN with mode 3 gives OTP_EMAIL_TRIGGER.
        wrapResendVerifyCodeData(builder, data);

        // Default request; each non-null override below replaces resp, and only the final value is
        // subscribed.
        SuperSingle<BaseInfoResp> resp = ApiGenerator.post(
                resendVerifycodeUrl,
                headers,
                builder.build(CommonReqParam.class), AdapterCore.getNetAdapterHandler().adaptRetrofit()
        );

        CommonParamBuilder commonBuilder = SPIManager.get().getService(IVerifyCodeViewModel.class).wrapResendVerifyCodeData(builder, data);
        if(commonBuilder != null) {
            resp = ApiGenerator.post(
                    resendVerifycodeUrl,
                    headers,
                    commonBuilder.build(CommonReqParam.class), AdapterCore.getNetAdapterHandler().adaptRetrofit()
            );
        }

        // Checked after the common builder, so when both overrides are non-null this one wins, the
        // reverse of the priority in checkVerifyCode.
        UserParamBuilder newBuilder = SPIManager.get().getService(IVerifyCodeViewModel.class).wrapResendVerifyCodeDataNew(builder, data);
        if(newBuilder != null) {
            resp = ApiGenerator.post(
                    resendVerifycodeUrl,
                    headers,
                    newBuilder.build(UserParam.class), AdapterCore.getNetAdapterHandler().adaptRetrofit()
            );
        }

        if (resp != null) {
            resp.subscribe(new BaseRespV2Observer<BaseInfoResp>(bizDataProvider) {
                @Override
                public boolean intercept(String code, String msg, IBizDataProvider bizDataProvider) {
                    // With no callback, or when callback.intercept returns true, the base
                    // observer's own handling runs; otherwise false is returned and that handling
                    // is skipped.
                    if (callback == null) {
                        return super.intercept(code, msg, bizDataProvider);
                    }
                    if (callback.intercept(code, msg)) {
                        // 拦截
                        return super.intercept(code, msg, bizDataProvider);
                    }
                    return false;
                }

                @Override
                public void onSuccess(BaseInfoResp o) {
                    if (callback != null) {
                        // Results are forwarded only when a callback was given; with a null
                        // callback the response is dropped.
                        callback.onSuccess(o);
                    }
                }

                @Override
                public void onSpecialError(String errorCode, String errorMsg) {
                    if (callback != null) {
                        // Special errors go to onSpecialFail and ordinary errors to onFail, so
                        // callers can tell the two apart.
                        callback.onSpecialFail(errorCode, errorMsg);
                    }
                }

                @Override
                public void onError(String errorCode, String errorMsg) {
                    if (callback != null) {
                        callback.onFail(errorCode, errorMsg);
                    }
                }
            });
        } else {
            AdapterCore.getLogHandler().e("UserBize", "resendVerifycode scene:" + data.getScene() + " return null");
        }

        // The tracking event is posted on every call, whether or not resp was null, as long as a
        // tracking handler exists.
        HashMap<String, String> params = new HashMap<>();
        params.put("scenario", data.getScene());
        if (AdapterCore.getTrackingHandler() != null) {
            AdapterCore.getTrackingHandler().customPost("verify_otp", "", "", "action_otp_code_triggered", params);
        }
    }

    public static SuperSingle<BaseInfoResp> softtokenVerify(String tranId, String phone, String scene, String step, String otpSofttokenKey, String requestKey, String softtokenVerifyUrl) {
        // The token is computed from the given OTP key through getSofttokenWithDecodeSeed, not
        // from the stored user id.
        final String softtoken = SoftTokenUtil.getSofttokenWithDecodeSeed(otpSofttokenKey);
        CommonParamBuilder builder = new CommonParamBuilder();
        builder.tranId(tranId)
                .phone(phone)
                .scene(scene)
                .step(step)
                .softToken(softtoken)
                .action("SOFT_TOKEN_VERIFY")
                .entryPointId(SPIManager.get().getService(IUserManager.class).getEntryPointId());
        // Request key is set only when non-empty, leaving the builder's default otherwise.
        if (!TextUtils.isEmpty(requestKey)) {
            builder.requestKey(requestKey);
        }
        // For the forgot-password scenes of a logged-in user, this replaces the soft token set
        // above with the stored user's token.
        wrapSofttokenVerifyData(builder, scene);

        return ApiGenerator.post(
                softtokenVerifyUrl,
                builder.build(CommonReqParam.class)
        );
    }

    /**
     * 校验推荐码合法性
     */
    public static SuperSingle<Boolean> verifyReferralCode(ReferralCodeVerifyParam param) {
        // The caller builds the whole param; only the host-prefixed path is added here.
        return ApiGenerator.post(
                ApiUtils.addPrefixHost("/campaign/v2/referral/verify"),
                param
        );
    }

    public static void wrapCheckVerifyCodeData(CommonParamBuilder builder, BaseModelData data) {
        // Switching on a null scene throws NullPointerException. LOGIN with mode 3 gives
        // OTP_EMAIL_VERIFY, LOGIN with mode 1 or no mode gives OTP_SMS_VERIFY, and any scene not
        // listed sets no action.
        switch (data.getScene()) {
            case "LOGIN":
            case "FORGOT_PASSWORD":
            case "FORGOT_PASSWORD_POST_LOGIN":
            case "UPDATE_LOGIN_PASSWORD": {
                if (!TextUtils.isEmpty(data.getMode()) && data.getMode().equals("3")) {
                    builder.action("OTP_EMAIL_VERIFY");
                } else {
                    builder.action("OTP_SMS_VERIFY");
                }
                break;
            }
            case "REGISTRATION":
            case "ONE_TIME_PASSWORD":
            case "ONE_TIME_PIN":
            case "SHOPEE_LINKAGE_REGISTRATION":
            case "SHOPEEPAY_SEABANK_REGISTRATION": {
                builder.action("OTP_SMS_VERIFY");
                break;
            }
        }
    }

    public static void wrapEnterPhoneNumData(UserParamBuilder builder, BaseModelData data) {
        switch (data.getScene()) {
            case "REGISTRATION":
            case "SHOPEE_LINKAGE_REGISTRATION":
            case "SHOPEEPAY_SEABANK_REGISTRATION": {
                try {
                    // A fresh random value and two new keys are made on each call, so every
                    // registration attempt sends new material.
                    final String mill = EncryptUtils.getRandom(TrueTimeControl.currentTimeMillis());
                    final String skey = EncryptUtils.generateKey();
                    final String softtokenSeedKey = EncryptUtils.generateKey();
                    // The seed key is stored in the soft-token view model before encryption, so if
                    // a later step throws, the stored key stays while the builder gets no data
                    // fields.
                    SPIManager.get().getService(ISofttokenViewModel.class).setSofttokenSeedKey(softtokenSeedKey);

                    JsonObject jsonObject = new JsonObject();
                    jsonObject.addProperty("aesKey", softtokenSeedKey);
                    jsonObject.addProperty("random", mill);
                    // The JSON with the seed key and random is encrypted with AES-256 under skey,
                    // then skey itself is RSA-encrypted with PK2 as dataKey, so only the holder of
                    // the matching private key can recover the seed key.
                    String data2 = EncryptUtils.encryptByAES256(jsonObject.toString(), skey);
                    String dataKey = EncryptUtils.encryptByRSA(skey, BkeKeyManager.getInstance().getPK2());
                    // The same random value goes both inside the encrypted JSON and in the clear
                    // on the builder.
                    builder.data(data2).dataKey(dataKey).random(mill);
                } catch (Exception e) {
                    AdapterCore.getLogHandler().w(TAG, "register:" + Log.getStackTraceString(e));
                }
                break;
            }
        }
    }

    /**
     * Unlike the other wrap methods this always sets an action, since the default branch covers
     * every scene; pinCode and seed do not affect the result.
     */
    public static void wrapPinCodeData(CommonParamBuilder builder, String scene, String pinCode, String seed) {
        switch (scene) {
            case "ONE_TIME_PIN":
                builder.action("ONE_TIME_PIN_VERIFY");
                break;
            case "ONE_TIME_PASSWORD":
                builder.action("ONE_TIME_PASSWORD_VERIFY");
                break;
            default:
                builder.action("PIN_VERIFY");
        }
    }

    public static void wrapResendVerifyCodeData(CommonParamBuilder builder, BaseModelData data) {
        // Trigger twin of wrapCheckVerifyCodeData with the same scene groups: mode 3 gives
        // OTP_EMAIL_TRIGGER, other modes OTP_SMS_TRIGGER, and unlisted scenes set no action.
        switch (data.getScene()) {
            case "LOGIN":
            case "FORGOT_PASSWORD":
            case "FORGOT_PASSWORD_POST_LOGIN":
            case "UPDATE_LOGIN_PASSWORD": {
                if (!TextUtils.isEmpty(data.getMode()) && data.getMode().equals("3")) {
                    builder.action("OTP_EMAIL_TRIGGER");
                } else {
                    builder.action("OTP_SMS_TRIGGER");
                }
                break;
            }
            case "REGISTRATION":
            case "ONE_TIME_PASSWORD":
            case "ONE_TIME_PIN":
            case "SHOPEE_LINKAGE_REGISTRATION":
            case "SHOPEEPAY_SEABANK_REGISTRATION": {
                builder.action("OTP_SMS_TRIGGER");
                break;
            }
        }
    }

    private static void wrapSofttokenVerifyData(CommonParamBuilder builder, String scene) {
        switch (scene) {
            case "FORGOT_PASSWORD":
            case "FORGOT_PASSWORD_POST_LOGIN": {
                // The stored user's soft token is used only when a login token exists; a
                // logged-out forgot-password flow keeps the token from the OTP key.
                if (!TextUtils.isEmpty(SPIManager.get().getService(IUserManager.class).getToken())) {
                    final String softtoken = SoftTokenUtil.getSofttoken(SPIManager.get().getService(IUserManager.class).getUserId());
                    builder.softToken(softtoken);
                }
                break;
            }
        }
    }

    /**
     * An empty refresh token means no refresh header is sent.
     */
    public static Single<User> getCurrentUserInfo(String authToken) {
        return getCurrentUserInfo(authToken, "");
    }

    /**
     * An empty authToken falls back to the user manager's token; the refresh header is added only
     * when non-empty, and the authorization header is always set and also passed as its own
     * argument.
     */
    public static Single<User> getCurrentUserInfo(String authToken, String refreshToken) {
        CSRespTransformer transformer = CSRespTransformer.newInstance();
        String currentUserInfoUrl = SPIManager.get().getService(ICommonInterface.class).getCurrentUserInfoUrl();
        HashMap<String, String> headers = AdapterCore.getNetProcessHandler().headers();
        if (TextUtils.isEmpty(authToken)) {
            authToken = SPIManager.get().getService(IUserManager.class).getToken();
        }
        if (!TextUtils.isEmpty(refreshToken)) {
            headers.put("shopee-banking-auth-refresh", refreshToken);
        }
        headers.put("shopee-banking-authorization", authToken);
        String finalAuthToken = authToken;
        return ApiGenerator.createApi(CommonUserApi.class)
                .getCurrentUserInfo(currentUserInfoUrl, headers, finalAuthToken)
                .compose(transformer)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

}
