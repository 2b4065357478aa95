/*
 * Builds and posts requests that set or change a password. Both public methods derive a random
 * value from the current time. They encrypt the plain password with it and with two public keys
 * that BkeKeyManager returns for the app's live flag. The resulting secret data and ek go into a
 * UserParamBuilder with step, scene and transaction id from BaseModelData. pwdModify also attaches
 * a soft token and lets wrapModifyPwd encrypt again for the forgot-password scenes. If encryption
 * throws, the exception is only logged and the request is still posted.
 */
package com.dalveren.bke.biz.user.base.net;

import com.dalveren.bke.biz.user.base.net.param.req.UserParam;
import com.dalveren.bke.biz.user.base.net.param.req.UserParamBuilder;
import com.dalveren.bke.biz.user.base.net.param.resp.BaseInfoResp;
import com.dalveren.bke.biz.user.data.BaseModelData;
import com.dalveren.bke.biz.user.encrypt.SecretDataDTO;
import com.dalveren.bke.biz.user.encrypt.SecretDataGenerator;
import com.dalveren.bke.biz.user.user.spi.IUserManager;
import com.dalveren.bke.biz.user.util.SoftTokenUtil;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.jni.security.BkeKeyManager;
import com.dalveren.bke.lib.net.ApiGenerator;
import com.dalveren.bke.lib.net.transform.SuperSingle;
import com.dalveren.bke.lib.spi.SPIManager;
import com.dalveren.bke.lib.toolkit.truetime.TrueTimeControl;
import com.dalveren.bke.lib.toolkit.util.EncryptUtils;

import java.util.HashMap;

public class RegisterUserBiz {

    public static final String TAG = "RegisterUserBiz";

    /**
     * Sets the password for the flow described by baseModelData. It also sends the phone, the
     * request key and the user manager's entry point id.
     */
    public static SuperSingle<BaseInfoResp> setPwd(String pwd, BaseModelData baseModelData, String url, HashMap<String, String> headers) {
        // The same random is sent as a field and fed to encryptPassword2.
        final long random_ts = TrueTimeControl.currentTimeMillis();
        String random = EncryptUtils.getRandom(random_ts);
        UserParamBuilder builder = new UserParamBuilder();
        builder.entryPointId(SPIManager.get().getService(IUserManager.class).getEntryPointId())
                .phone(baseModelData.getPhone())
                .step(baseModelData.getStep())
                .tranId(baseModelData.getTranId())
                .scene(baseModelData.getScene())
                .requestKey(baseModelData.getRequestKey())
                .random(random);
        // 针对seabank，设置entryPointId
        if ("SHOPEEPAY_SEABANK_REGISTRATION".equals(baseModelData.getScene())) {
            builder.entryPointId(SPIManager.get().getService(IUserManager.class).getEntryPointId());
        }
        try {
            // Both keys are requested with the app environment's live flag.
            SecretDataDTO assistDTO = SecretDataGenerator.encryptPassword2(
                    pwd,
                    random,
                    BkeKeyManager.getInstance().getPublicKeyH(AdapterCore.getAppEnvHandler().isLive()),
                    BkeKeyManager.getInstance().getPublicKeyP(AdapterCore.getAppEnvHandler().isLive())
            );
            builder.password(assistDTO.getSecretData());
            builder.ek(assistDTO.getEk());
        } catch (Exception e) {
            // On failure only a warning is logged. password and ek stay unset, and the request
            // still goes out.
            AdapterCore.getLogHandler().w(TAG, "Exception： " + e);
        }
        return ApiGenerator.post(url,
                headers,
                builder.build(UserParam.class),
                AdapterCore.getNetAdapterHandler().adaptRetrofit());
    }

    /**
     * 修改密码
     *
     * @param password       新密码
     * @param modifyPwdUrl   请求URL
     * @param baseModelData baseModelData
     */
    public static SuperSingle<BaseInfoResp> pwdModify(String password, String modifyPwdUrl, HashMap<String, String> headers, BaseModelData baseModelData) {
        // Sends no phone or entry point id, unlike setPwd. The soft token comes from the current
        // user id.
        final long random_ts = TrueTimeControl.currentTimeMillis();
        String random = EncryptUtils.getRandom(random_ts);
        UserParamBuilder builder = new UserParamBuilder();
        builder.step(baseModelData.getStep())
                .tranId(baseModelData.getTranId())
                .scene(baseModelData.getScene())
                .step(baseModelData.getStep())
                .random(random).softToken(SoftTokenUtil.getSofttoken(SPIManager.get().getService(IUserManager.class).getUserId()));
        try {
            SecretDataDTO assistDTO = SecretDataGenerator.encryptPassword2(
                    password,
                    random,
                    BkeKeyManager.getInstance().getPublicKeyH(AdapterCore.getAppEnvHandler().isLive()),
                    BkeKeyManager.getInstance().getPublicKeyP(AdapterCore.getAppEnvHandler().isLive()));
            builder.password(assistDTO.getSecretData());
            builder.ek(assistDTO.getEk());
        } catch (Exception e) {
            AdapterCore.getLogHandler().w(TAG, "Exception： " + e);
        }
        //处理特殊不同场景所需要的参数
        wrapModifyPwd(builder, baseModelData, password, random);
        // Posted after wrapModifyPwd, so any scene-specific values are already in the builder.
        return ApiGenerator.post(modifyPwdUrl,
                headers,
                builder.build(UserParam.class),
                AdapterCore.getNetAdapterHandler().adaptRetrofit());
    }

    /**
     * 封装不同场景下的对密码的加密处理
     *
     * @param builder builder
     * @param baseModelData baseModelData
     * @param password password
     * @param random random
     */
    private static void wrapModifyPwd(UserParamBuilder builder, BaseModelData baseModelData, String password, String random) {
        // A null scene makes the string switch throw NullPointerException.
        String scene = baseModelData.getScene();
        switch (scene) {
            // The two forgot-password scenes encrypt the password again with the same random and
            // keys, then set password and ek once more. Other scenes keep the values pwdModify
            // set.
            case "FORGOT_PASSWORD":
            case "FORGOT_PASSWORD_POST_LOGIN":
                try {
                    SecretDataDTO assistDTO = SecretDataGenerator.encryptPassword2(
                            password,
                            random,
                            BkeKeyManager.getInstance().getPublicKeyH(AdapterCore.getAppEnvHandler().isLive()),
                            BkeKeyManager.getInstance().getPublicKeyP(AdapterCore.getAppEnvHandler().isLive())
                    );
                    builder.password(assistDTO.getSecretData());
                    builder.ek(assistDTO.getEk());
                } catch (Exception e) {
                    // A failure here leaves whatever pwdModify already set.
                    AdapterCore.getLogHandler().w(TAG, "Exception： " + e);
                }
                break;
            default:
                break;
        }
    }
}
