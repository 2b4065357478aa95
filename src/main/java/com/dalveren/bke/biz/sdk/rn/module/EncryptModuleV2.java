/*
 * Bridges React Native calls to PIN and password encryption and returns JSON strings with
 * secretData, ek and the random that was used. Each encryption takes a random derived from the
 * current true time, unless the caller supplies one. It also uses the H and P public keys picked
 * by whether the app environment is live. Empty input and failures never reject the promise; they
 * resolve it with an empty JSON object string. The re-declared methods at the end only pass
 * through to the parent module.
 */
package com.dalveren.bke.biz.sdk.rn.module;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.dalveren.bke.biz.user.encrypt.SecretDataDTO;
import com.dalveren.bke.biz.user.encrypt.SecretDataGenerator;
import com.dalveren.bke.biz.user.rn.module.EncryptModule;
import com.dalveren.bke.biz.user.user.spi.CardNumber;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.commonui.util.CharacterCryptoUtils;
import com.dalveren.bke.lib.jni.security.BkeKeyManager;
import com.dalveren.bke.lib.toolkit.truetime.TrueTimeControl;
import com.dalveren.bke.lib.toolkit.util.EncryptUtils;

import org.apache.commons.lang3.RandomUtils;
import org.json.JSONObject;

public class EncryptModuleV2 extends EncryptModule {
    private static final String TAG = "SPPEncryptModule";

    public EncryptModuleV2(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    /**
     * 功能: 加密pin
     */
    @Override
    @ReactMethod
    public void encryptPin(String data, final Promise promise) {
        AdapterCore.getLogHandler().d(TAG, "react call encryptPin");
        if (!TextUtils.isEmpty(data)) {
            try {
                JSONObject obj = new JSONObject(data);
                // getString throws when pin is absent, which lands in the catch and resolves "{}".
                String pin = obj.getString("pin");
                long timeStamp = TrueTimeControl.currentTimeMillis();
                String random = EncryptUtils.getRandom(timeStamp);
                String baseAcctNo = obj.optString("baseAcctNo");
                // An account number that is present and is not the literal text "null" is stored
                // through CardNumber before the card number is read back below.
                if (!TextUtils.isEmpty(baseAcctNo) && !"null".equals(baseAcctNo)) {
                    CardNumber.setCardNum(baseAcctNo);
                }
                String cardNum = CardNumber.getCardNum();
                // With no card number available, a random 12-digit value from [100000000000,
                // 999999999999) is used, so the PIN can still be encrypted.
                if (TextUtils.isEmpty(cardNum)) {
                    cardNum = String.valueOf(RandomUtils.nextLong(100000000000L, 999999999999L));
                }
                JSONObject resultJson = new JSONObject();

                SecretDataDTO secretDataDTO = SecretDataGenerator.encryptPin2(cardNum, pin, random, BkeKeyManager.getInstance().getPublicKeyH(AdapterCore.getAppEnvHandler().isLive()), BkeKeyManager.getInstance().getPublicKeyP(AdapterCore.getAppEnvHandler().isLive()));
                resultJson.put("secretData", secretDataDTO.getSecretData());
                resultJson.put("ek", secretDataDTO.getEk());
                resultJson.put("random", random);

                promise.resolve(resultJson.toString());
            } catch (Exception e) {
                AdapterCore.getLogHandler().w(TAG, "encryptPin is throw: ", e);
                promise.resolve("{}");
            }
        } else {
            promise.resolve("{}");
        }
    }

    /**
     * pwd : 加密前的密码/加密后的密码
     * encryptInKeyboard : 是否是安全键盘加密的
     * 功能: 加密密码
     */
    @ReactMethod
    public void encryptSecurityKeyboardPassword(String data, Promise promise) {
        AdapterCore.getLogHandler().d(TAG, "react call encryptSecurityKeyboardPassword");
        JSONObject resultJson = new JSONObject();
        if (!TextUtils.isEmpty(data)) {
            try {
                JSONObject obj = new JSONObject(data);
                String pwd = obj.optString("pwd");
                // A pwd typed on the secure keyboard arrives encrypted by the character crypto
                // manager. It is decrypted first, and the decrypted value replaces pwd even when
                // it is empty.
                boolean encryptInKeyboard = obj.optBoolean("encryptInKeyboard");
                if (encryptInKeyboard) {
                    pwd = CharacterCryptoUtils.getCharacterCryptoManager().decryptString(pwd);
                }

                long timeStamp = TrueTimeControl.currentTimeMillis();
                // A caller-supplied random, such as one from getRandom, takes precedence. The
                // time-based default is computed either way but only used when random is absent.
                String random = obj.optString("random", EncryptUtils.getRandom(timeStamp));
                SecretDataDTO secretDataDTO = SecretDataGenerator.encryptPassword2(pwd, random, BkeKeyManager.getInstance().getPublicKeyH(AdapterCore.getAppEnvHandler().isLive()), BkeKeyManager.getInstance().getPublicKeyP(AdapterCore.getAppEnvHandler().isLive()));
                resultJson.put("secretData", secretDataDTO.getSecretData());
                resultJson.put("ek", secretDataDTO.getEk());
                resultJson.put("random", random);

                promise.resolve(resultJson.toString());
            } catch (Exception e) {
                AdapterCore.getLogHandler().w(TAG, "Exception: " + Log.getStackTraceString(e));
                promise.resolve(resultJson.toString());
            }
        } else {
            AdapterCore.getLogHandler().e(TAG, "react call data is empty!");
            promise.resolve(resultJson.toString());
        }
    }

    /**
     * 功能: 生成随机数
     */
    @ReactMethod
    public void getRandom(Promise promise) {
        // Derives the random the same way the encrypt methods do when none is given.
        promise.resolve(EncryptUtils.getRandom(TrueTimeControl.currentTimeMillis()));
    }

    @NonNull
    @Override
    public String getName() {
        return super.getName();
    }

    @ReactMethod
    @Override
    public void getPublicKeyIndex(String data, Promise promise) {
        super.getPublicKeyIndex(data, promise);
    }

    @ReactMethod
    @Override
    public void encryptPassword(String data, Promise promise) {
        super.encryptPassword(data, promise);
    }
}
