/*
 * Extends the GAEncryptor bridge module with three things: a PIN path that always has a card
 * number to encrypt with, password encryption for input from a secure keyboard, and a bare
 * random-value call. encryptPin repeats the base logic but substitutes a random 12-digit number
 * when CardNumber holds none. encryptSecurityKeyboardPassword may first decrypt the keyboard's
 * ciphertext through CharacterCryptoUtils and can reuse a random supplied by the caller.
 * encryptPassword, getPublicKeyIndex and getName delegate unchanged to the base, so the module
 * keeps the same JavaScript name and the same isLive-based key choice.
 */
package com.dalveren.bke.biz.sdk.rename.encrypt;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.shopee.react.bridge.ReactApplicationContext;
import com.dalveren.bke.biz.user.encrypt.SecretDataDTO;
import com.dalveren.bke.biz.user.encrypt.SecretDataGenerator;
import com.dalveren.bke.biz.user.user.spi.CardNumber;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.commonui.util.CharacterCryptoUtils;
import com.dalveren.bke.lib.jni.security.BkeKeyManager;
import com.dalveren.bke.lib.toolkit.truetime.TrueTimeControl;
import com.dalveren.bke.lib.toolkit.util.EncryptUtils;

import org.apache.commons.lang3.RandomUtils;
import org.json.JSONObject;

public class EncryptModuleV2 extends EncryptModule {

    /**
     * Shadows the base TAG: methods written here log under this tag, while delegated methods still
     * log under the base one.
     */
    private static final String TAG = "SPPEncryptModule";

    public EncryptModuleV2(ReactApplicationContext context) {
        super(context);
    }

    @Override
    @ReactMethod
    public void encryptPassword(String jsonData, Promise promise) {
        super.encryptPassword(jsonData, promise);
    }

    @Override
    @ReactMethod
    public void encryptPin(String jsonData, Promise promise) {
        AdapterCore.getLogHandler().d(TAG, "react call encryptPin");
        if (!TextUtils.isEmpty(jsonData)) {
            String pin;
            String random;
            try {
                JSONObject jsonObject = new JSONObject(jsonData);
                pin = jsonObject.getString("pin");
                random = EncryptUtils.getRandom(TrueTimeControl.currentTimeMillis());
                String baseAccountNo = jsonObject.optString("baseAcctNo");
                if (!TextUtils.isEmpty(baseAccountNo) && !"null".equals(baseAccountNo)) {
                    CardNumber.setCardNum(baseAccountNo);
                }
                // Read after the optional update, so a baseAcctNo given now or in an earlier call
                // wins over the random fallback.
                String cardNum = CardNumber.getCardNum();
                if (TextUtils.isEmpty(cardNum)) {
                    // 卡号为空的情况下，生成一个随机的12位数的字符串
                    cardNum = String.valueOf(RandomUtils.nextLong(100000000000L, 999999999999L));
                }
                JSONObject response = new JSONObject();
                SecretDataDTO secretDataDTO = SecretDataGenerator.encryptPin2(cardNum, pin, random,
                        BkeKeyManager.getInstance().getPublicKeyH(AdapterCore.getAppEnvHandler().isLive()),
                        BkeKeyManager.getInstance().getPublicKeyP(AdapterCore.getAppEnvHandler().isLive()));
                response.put("secretData", secretDataDTO.getSecretData());
                response.put("ek", secretDataDTO.getEk());
                response.put("random", random);
                promise.resolve(response.toString());
            } catch (Exception ex) {
                AdapterCore.getLogHandler().w(TAG, "encryptPin is throw: ", ex);
                promise.resolve("{}");
            }
        } else {
            AdapterCore.getLogHandler().e(TAG, "react call data is empty!");
            promise.resolve("{}");
        }
    }

    /*
     * 入参:
     * {
     *     "pwd":"111111",
     *     "encryptInKeyboard": true,
     *     "random": "12345678"
     * }
     * 出参:
     * {
     *     "secretData":"0AppHbcmjYiHEqKP1SQcWu8J9uc/5iN...",
     *     "ek":"BgKIs54ZI7gUORCskyRUqiem+A0nS1EPFyXd4f...",
     *     "random":"12345678"
     * }
     */
    @ReactMethod
    public void encryptSecurityKeyboardPassword(String jsonData, Promise promise) {
        AdapterCore.getLogHandler().d(TAG, "react call encryptSecurityKeyboardPassword");
        JSONObject response = new JSONObject();
        if (!TextUtils.isEmpty(jsonData)) {
            String pwd;
            String secretData;
            String random;
            try {
                JSONObject jsonObject = new JSONObject(jsonData);
                pwd = jsonObject.optString("pwd");
                secretData = pwd;
                boolean encryptInKeyboard = jsonObject.optBoolean("encryptInKeyboard");
                if (encryptInKeyboard) {
                    // The keyboard's ciphertext is decrypted back to the password here, then
                    // encrypted again below with the public keys.
                    secretData = CharacterCryptoUtils.getCharacterCryptoManager().decryptString(pwd);
                }
                // A random supplied by the caller is used and echoed back; the time-based one
                // applies only when the key is absent. getRandom still runs on every call because
                // the fallback argument is evaluated first.
                random = jsonObject.optString("random", EncryptUtils.getRandom(TrueTimeControl.currentTimeMillis()));
                SecretDataDTO secretDataDTO = SecretDataGenerator.encryptPassword2(secretData, random,
                        BkeKeyManager.getInstance().getPublicKeyH(AdapterCore.getAppEnvHandler().isLive()),
                        BkeKeyManager.getInstance().getPublicKeyP(AdapterCore.getAppEnvHandler().isLive()));
                response.put("secretData", secretDataDTO.getSecretData());
                response.put("ek", secretDataDTO.getEk());
                response.put("random", random);
                promise.resolve(response.toString());
            } catch (Exception e) {
                // As in the base encryptPassword, failures resolve with the response built so far,
                // normally "{}".
                AdapterCore.getLogHandler().w(TAG, "Exception: " + Log.getStackTraceString(e));
                promise.resolve(response.toString());
            }
        } else {
            AdapterCore.getLogHandler().e(TAG, "react call data is empty!");
            promise.resolve(response.toString());
        }
    }

    @ReactMethod
    public void getRandom(Promise promise) {
        promise.resolve(EncryptUtils.getRandom(TrueTimeControl.currentTimeMillis()));
    }

    @NonNull
    @Override
    public String getName() {
        return super.getName();
    }

    @Override
    @ReactMethod
    public void getPublicKeyIndex(String jsonData, Promise promise) {
        // Delegates unchanged; jsonData is still ignored.
        super.getPublicKeyIndex(jsonData, promise);
    }
}
