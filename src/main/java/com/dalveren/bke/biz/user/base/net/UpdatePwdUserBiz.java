/*
 * Builds the request bodies for three account-security calls: verifying a one-time password or
 * PIN, starting a forgotten-password flow, and setting a PIN. Each is posted with
 * ApiGenerator.post, and the method returns the SuperSingle that call gives back. The verify and
 * set-PIN methods draw a random value from TrueTimeControl's clock. They pass it to
 * SecretDataGenerator with the H and P public keys for the current live or non-live environment,
 * and also set it on the builder, so the request carries the same random the secret was encrypted
 * with. An encryption exception is only logged as a warning, and the request is still posted
 * without the secret.
 */
package com.dalveren.bke.biz.user.base.net;

import com.dalveren.bke.biz.user.base.net.param.req.CommonParamBuilder;
import com.dalveren.bke.biz.user.base.net.param.req.CommonReqParam;
import com.dalveren.bke.biz.user.base.net.param.req.UserParam;
import com.dalveren.bke.biz.user.base.net.param.req.UserParamBuilder;
import com.dalveren.bke.biz.user.base.net.param.resp.BaseInfoResp;
import com.dalveren.bke.biz.user.data.BaseModelData;
import com.dalveren.bke.biz.user.encrypt.SecretDataDTO;
import com.dalveren.bke.biz.user.encrypt.SecretDataGenerator;
import com.dalveren.bke.biz.user.user.spi.CardNumber;
import com.dalveren.bke.biz.user.user.spi.IUserManager;
import com.dalveren.bke.biz.user.util.SoftTokenUtil;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.jni.security.BkeKeyManager;
import com.dalveren.bke.lib.net.ApiGenerator;
import com.dalveren.bke.lib.net.transform.SuperSingle;
import com.dalveren.bke.lib.spi.SPIManager;
import com.dalveren.bke.lib.toolkit.truetime.TrueTimeControl;
import com.dalveren.bke.lib.toolkit.util.ApiUtils;
import com.dalveren.bke.lib.toolkit.util.EncryptUtils;

public class UpdatePwdUserBiz {
    /**
     * Log tag for the warnings written when encryption throws.
     */
    private static final String TAG = "UpdatePwdUserBiz";

    /**
     * Verifies a one-time password or PIN, depending on the scene of the model data, and posts
     * it to the given url.
     */
    public static SuperSingle<BaseInfoResp> checkOneTime(String verCode, BaseModelData footTrip, String url)
    {
        String random = EncryptUtils.getRandom(TrueTimeControl.currentTimeMillis());
        UserParamBuilder builder = new UserParamBuilder();
        // build is called later on this UserParamBuilder variable, so UserParamBuilder.build fills
        // the UserParam fields. The soft token here is derived from the user id that IUserManager
        // reports through SPIManager.
        builder.step(footTrip.getStep())
                .tranId(footTrip.getTranId())
                .scene(footTrip.getScene())
                .phone(footTrip.getPhone())
                .source(footTrip.getSource())
                .random(random)
                .softToken(
                        SoftTokenUtil.getSofttoken(
                                SPIManager.get().getService(IUserManager.class).getUserId()));

        // Java throws NullPointerException when switching on a null string, so the model data must
        // carry a non-null scene. Any scene other than the two cases posts only the common fields,
        // with no action or credential.
        switch (footTrip.getScene()) {
            case "ONE_TIME_PASSWORD":
                // Password is encrypted with the H and P public keys
                try {
                    SecretDataDTO result =
                            SecretDataGenerator.encryptPassword2(
                                    verCode,
                                    random,
                                    BkeKeyManager.getInstance()
                                            .getPublicKeyH(AdapterCore.getAppEnvHandler().isLive()),
                                    BkeKeyManager.getInstance()
                                            .getPublicKeyP(AdapterCore.getAppEnvHandler().isLive()));
                    builder.action("ONE_TIME_PASSWORD_VERIFY")
                            .password(result.getSecretData())
                            .ek(result.getEk());
                } catch (Exception e) {
                    // On failure, action, password and ek stay unset, and the request below is
                    // still posted.
                    AdapterCore.getLogHandler().w(TAG, "Exception： " + e);
                }
                break;
            case "ONE_TIME_PIN":
                // The PIN goes out as the plain verCode, with no encryption and no ek.
                builder.action("ONE_TIME_PIN_VERIFY").verCode(verCode);
                break;
            default:
                break;
        }

        return ApiGenerator.post(url, builder.build(UserParam.class));
    }

    /** Forgot password */
    public static SuperSingle<BaseInfoResp> forgotPassword(String scene, String source) {
        // Uses a fixed step "BE" and no random or encryption. The soft token here comes from
        // AdapterCore's user handler rather than from IUserManager.
        CommonReqParam param =
                new CommonParamBuilder()
                        .step("BE")
                        .scene(scene)
                        .source(source)
                        .softToken(
                                SoftTokenUtil.getSofttoken(
                                        AdapterCore.getUserHandler().getUserId()))
                        .build(CommonReqParam.class);

        // The path gets the host prefix from ApiUtils, whereas checkOneTime posts to the url
        // exactly as the caller passes it.
        return ApiGenerator.post(
                ApiUtils.addPrefixHost(
                        "/uapi/v2/forget/post/login/pwd"),
                param);
    }

    /** Set PIN */
    public static SuperSingle<BaseInfoResp> setPin(BaseModelData baseModelData, String pwd) {
        String random = EncryptUtils.getRandom(TrueTimeControl.currentTimeMillis());
        CommonParamBuilder builder = new CommonParamBuilder();
        builder.step(baseModelData.getStep())
                .tranId(baseModelData.getTranId())
                .scene(baseModelData.getScene())
                .phone(baseModelData.getPhone())
                .random(random);

        try {
            // CardNumber.getCardNum() is passed to encryptPin2 along with the PIN, the random and
            // both public keys.
            SecretDataDTO result =
                    SecretDataGenerator.encryptPin2(
                            CardNumber.getCardNum(),
                            pwd,
                            random,
                            BkeKeyManager.getInstance()
                                    .getPublicKeyH(AdapterCore.getAppEnvHandler().isLive()),
                            BkeKeyManager.getInstance()
                                    .getPublicKeyP(AdapterCore.getAppEnvHandler().isLive()));

            builder.pin(result.getSecretData()).ek(result.getEk());
        } catch (Exception e) {
            // If encryption throws, pin and ek stay null and the request is still posted.
            AdapterCore.getLogHandler().w(TAG, "Exception： " + e);
        }

        // Built as a plain CommonReqParam with no source or soft token set, unlike the other two
        // methods.
        return ApiGenerator.post(
                ApiUtils.addPrefixHost("/uapi/v2/one/time/pin"), builder.build(CommonReqParam.class));
    }
}
