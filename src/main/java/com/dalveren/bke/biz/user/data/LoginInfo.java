/*
 * Builds the request parameters for the login variants. getLoginParam fills a UserParamBuilder
 * with source, random, phone and uid, then encrypts a JSON blob holding the soft token, a seed key
 * and the random value with a fresh AES key, which itself travels RSA-encrypted as dataKey. It
 * sets biometric status from stored keys, adds an encrypted password or a signature depending on
 * type, and finally lets an optional SPI ILoginInfo service amend the builder. Except on the
 * more-verify password path, each call replaces the stored soft-token seed key, so the order of
 * calls across logins matters.
 */
package com.dalveren.bke.biz.user.data;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.dalveren.bke.biz.base.event.FirebaseEvent;
import com.dalveren.bke.biz.user.base.net.param.req.UserParamBuilder;
import com.dalveren.bke.biz.user.encrypt.SecretDataDTO;
import com.dalveren.bke.biz.user.encrypt.SecretDataGenerator;
import com.dalveren.bke.biz.user.util.SoftTokenUtil;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.biometric.utils.SignUtil;
import com.dalveren.bke.lib.jni.security.BkeKeyManager;
import com.dalveren.bke.lib.spi.SPIManager;
import com.dalveren.bke.lib.toolkit.util.EncryptUtils;
import com.dalveren.bke.lib.toolkit.util.TotpUtils;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 登录信息
 * */

public class LoginInfo {

    /**
     * Values for the type argument of getLoginParam; only 1, 2 and 4 get type-specific handling
     * here, and the others affect only seed-key reuse and the SPI hook.
     */
    public interface LoginParamType {
        int pwdLoginParam = 1;
        // Bio - 生物识别
        int bioLoginParam = 2;
        int pinLoginParam = 3;
        // 多层验证
        int pwdLoginParamWithMoreVerify = 4;
        int queryTokenLoginParam = 5;
        int tokenLoginParam = 6;
    }

    private final static String TAG = "LoginInfo";

    /**
     * Overload for callers with no password; it forwards an empty pwd.
     */
    public static UserParamBuilder getLoginParam(String uid, String phone, long time, String additional, int type, BaseModelData baseModelData) throws Exception {
        return getLoginParam(uid, phone, "", time, additional, type, baseModelData);
    }

    /**
     * LoginParamType#pwdLoginParam：使用密码登录
     * LoginParamType#bioLoginParam：使用生物识别登录
     */
    public static UserParamBuilder getLoginParam(String uid, String phone, String pwd, long time, String additional
            , int type, BaseModelData baseModelData) throws Exception {
        AdapterCore.getLogHandler().d(TAG, "getLoginParam" +(TextUtils.isEmpty(uid) ? "" : " has uid"));
        AdapterCore.getLogHandler().d(TAG, "getLoginParam:" + type);
        UserParamBuilder userParamBuilder = new UserParamBuilder();
        userParamBuilder.source(baseModelData.getSource()).random(additional).phone(phone);
        // An empty uid is resolved from the phone through SoftTokenUtil; the resolved value is
        // then used for the seed lookup, the bio keys, signing and the SPI hook.
        uid = TextUtils.isEmpty(uid) ? SoftTokenUtil.getUidByPhone(phone) : uid;
        userParamBuilder.encryUid(uid);

        //data
        String aesKey = EncryptUtils.generateKey();
        // pwdLoginParamWithMoreVerify：继续使用已保存的Key，其余生成并保存新Key
        String key;
        // key differs from aesKey: aesKey encrypts the blob and travels RSA-wrapped as dataKey,
        // while key travels inside the blob. Type 4 therefore depends on an earlier call having
        // saved a key.
        if (type == LoginParamType.pwdLoginParamWithMoreVerify) {
            key = SoftTokenUtil.getSofttokenSeedKey();
        } else {
            key = EncryptUtils.generateKey();
            SoftTokenUtil.setSofttokenSeedKey(key);
        }
        // With no stored seed for this uid there is no TOTP: soft_token stays empty in the JSON
        // and softToken is not set on the builder.
        String seed = SoftTokenUtil.getSofttokenSeed(uid);
        String soft_token = "";
        if (!TextUtils.isEmpty(seed)) {
            // A six-digit TOTP from the seed and the time step derived from time; an empty result
            // only posts a FirebaseEvent, and the login still proceeds.
            soft_token = TotpUtils.generateTOTP(seed, TotpUtils.getTime(time), "6");
            if (TextUtils.isEmpty(soft_token)) {
                EventBus.getDefault().post(new FirebaseEvent(4));
            }
            userParamBuilder.softToken(soft_token);
        }
        AdapterCore.getLogHandler().d(TAG, "getLoginParam softtoken uid:" + uid + "   time:" + time);
        // Blob layout is softToken, aesKey (holding key) and random; it is encrypted with AES-256
        // under aesKey, and aesKey is then RSA-encrypted with the PK2 public key.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("softToken", soft_token);
        jsonObject.addProperty("aesKey", key);
        jsonObject.addProperty("random", additional);
        String dataStr = EncryptUtils.encryptByAES256(jsonObject.toString(), aesKey);
        AdapterCore.getLogHandler().d(TAG, "getLoginParam data:" + dataStr);
        userParamBuilder.data(dataStr).dataKey(EncryptUtils.encryptByRSA(aesKey, BkeKeyManager.getInstance().getPK2())).bioStatus(1/*未启用*/);

        // Biometric status is raised whenever a non-empty RSAPrivateKey is stored for this uid,
        // whatever the login type.
        Map<String, String> rsaPwdMap = SignUtil.getBioKeyMap(uid);
        if (rsaPwdMap != null && !TextUtils.isEmpty(rsaPwdMap.get("RSAPrivateKey"))) {
            userParamBuilder.bioStatus(2/*已启用*/);
        }

        // Password types encrypt pwd together with the random value under the H and P public keys,
        // each chosen by the isLive() flag; the result supplies both password and ek.
        if (type == LoginParamType.pwdLoginParam || type == LoginParamType.pwdLoginParamWithMoreVerify) {
            SecretDataDTO secretDataDTO = SecretDataGenerator.encryptPassword2(pwd, additional,
                    BkeKeyManager.getInstance().getPublicKeyH(AdapterCore.getAppEnvHandler().isLive()),
                    BkeKeyManager.getInstance().getPublicKeyP(AdapterCore.getAppEnvHandler().isLive()));
            userParamBuilder.password(secretDataDTO.getSecretData());
            userParamBuilder.ek(secretDataDTO.getEk());
        } else if (type == LoginParamType.bioLoginParam) {
            // Bio login signs the uid joined to the random value, e.g. uid "u7" and additional
            // "r3" sign "u7_r3", while only the uid is sent as plainText.
            final String plainText = uid + "_" + additional;
            final String signature = SignUtil.sign(uid, plainText);

            userParamBuilder
                    .plainText(uid)
                    .signature(signature);
        }

        // Runs last, after all built-in fields, so a registered service can add or overwrite them.
        // Its return value is ignored, so it must change the builder passed in; with no service
        // registered, the builder is returned as is.
        ILoginInfo iLoginInfo = SPIManager.get().getService(ILoginInfo.class);
        if (iLoginInfo != null) {
            iLoginInfo.wrapLoginParam(userParamBuilder, uid, phone, pwd, time, additional, type, baseModelData);
        }

        return userParamBuilder;
    }
}
