/*
 * Exposes password and PIN encryption to JavaScript through the React Native bridge under the name
 * GAEncryptor. Each call takes a JSON string and draws a random value from EncryptUtils based on
 * the time TrueTimeControl reports. It then passes the secret, that random and the two public keys
 * from BkeKeyManager to SecretDataGenerator, choosing the keys by AdapterCore's isLive flag.
 * secretData, ek and the random go back as a JSON string. Failures and empty input are logged and
 * still resolve the promise rather than rejecting it. encryptPin keeps the card number in
 * CardNumber's static state, so a number passed in one call serves later ones.
 */
package com.dalveren.bke.biz.sdk.rename.encrypt;

import android.text.TextUtils;
import android.util.Log;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.module.annotations.ReactModule;
import com.facebook.shopee.react.bridge.ReactApplicationContext;
import com.facebook.shopee.react.bridge.ReactContextBaseJavaModule;
import com.dalveren.bke.biz.user.encrypt.SecretDataDTO;
import com.dalveren.bke.biz.user.encrypt.SecretDataGenerator;
import com.dalveren.bke.biz.user.user.spi.CardNumber;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.jni.security.BkeKeyManager;
import com.dalveren.bke.lib.toolkit.truetime.TrueTimeControl;
import com.dalveren.bke.lib.toolkit.util.EncryptUtils;

import org.json.JSONObject;

@ReactModule(name = "GAEncryptor")
public class EncryptModule extends ReactContextBaseJavaModule {

    private static final String TAG = "EncryptModule";

    public EncryptModule(ReactApplicationContext context) {
        super(context);
    }

    @ReactMethod
    public void encryptPassword(String jsonData, Promise promise) {
        AdapterCore.getLogHandler().d(TAG, "react call encryptPassword");
        JSONObject response = new JSONObject();
        if (!TextUtils.isEmpty(jsonData)) {
            String pwd;
            String random;
            try {
                JSONObject request = new JSONObject(jsonData);
                // optString means a missing pwd encrypts an empty string instead of failing.
                pwd = request.optString("pwd");
                random = EncryptUtils.getRandom(TrueTimeControl.currentTimeMillis());
                // Both key lookups use the same isLive check, so the live or non-live key pair is
                // chosen together.
                SecretDataDTO secretDataDTO = SecretDataGenerator.encryptPassword2(pwd, random,
                        BkeKeyManager.getInstance().getPublicKeyH(AdapterCore.getAppEnvHandler().isLive()),
                        BkeKeyManager.getInstance().getPublicKeyP(AdapterCore.getAppEnvHandler().isLive()));
                response.put("secretData", secretDataDTO.getSecretData());
                response.put("ek", secretDataDTO.getEk());
                response.put("random", random);
                promise.resolve(response.toString());
            } catch (Exception e) {
                AdapterCore.getLogHandler().w(TAG, "Exception: " + Log.getStackTraceString(e));
                promise.resolve(response.toString());
            }
        } else {
            // Null or empty jsonData skips parsing and resolves "{}".
            AdapterCore.getLogHandler().e(TAG, "react call data is empty!");
            promise.resolve(response.toString());
        }
    }

    /*
    入参:
    {
        # 非必传字段，参数传入了会进行缓存，输入密码的时候才返回对应的结果
        # 参数传入null以及字符串"null"，都不会进行缓存
        "baseAcctNo":"",
        "pin":"111111"
    }
    出参:
    {
        "secretData":"0AppHbcmjYiHEqKP1SQcWu8J9uc/5iN...",
        "ek":"BgKIs54ZI7gUORCskyRUqiem+A0nS1EPFyXd4f...",
        "random":"123244"
    }
     */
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
                // Only a non-empty value other than the text "null" replaces the cached card
                // number; otherwise whatever an earlier call stored is used.
                if (!TextUtils.isEmpty(baseAccountNo) && !"null".equals(baseAccountNo)) {
                    CardNumber.setCardNum(baseAccountNo);
                }
                JSONObject response = new JSONObject();
                // The card number is read back from CardNumber rather than taken from
                // baseAccountNo, so a call that omits baseAcctNo still uses the number cached
                // earlier.
                SecretDataDTO secretDataDTO = SecretDataGenerator.encryptPin2(CardNumber.getCardNum(), pin, random,
                        BkeKeyManager.getInstance().getPublicKeyH(AdapterCore.getAppEnvHandler().isLive()),
                        BkeKeyManager.getInstance().getPublicKeyP(AdapterCore.getAppEnvHandler().isLive()));
                response.put("secretData", secretDataDTO.getSecretData());
                response.put("ek", secretDataDTO.getEk());
                response.put("random", random);
                promise.resolve(response.toString());
            } catch (Exception ex) {
                AdapterCore.getLogHandler().w(TAG, "encryptPin is throw: ", ex);
                // Failures resolve the literal "{}" rather than a partly built response.
                promise.resolve("{}");
            }
        } else {
            AdapterCore.getLogHandler().e(TAG, "react call data is empty!");
            promise.resolve("{}");
        }
    }

    /**
     * 入参:
     * {}
     * 出参:
     * {
     *     "publicKeyH":"1",
     *     "publicKeyP":"1"
     * }
     */
    @ReactMethod
    public void getPublicKeyIndex(String jsonData, Promise promise) {
        AdapterCore.getLogHandler().d(TAG, "react call getPublicKeyIndex");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("publicKeyH", SecretDataGenerator.getIndexH());
            jsonObject.put("publicKeyP", SecretDataGenerator.getIndexP());
        } catch (Exception ex) {
            AdapterCore.getLogHandler().w(TAG, "getPublicKeyIndex is throw: ", ex);
        }
        // The promise is resolved even after an exception, carrying whichever of the two fields
        // were put before it.
        promise.resolve(jsonObject.toString());
    }

    @Override
    public String getName() {
        // Must match the @ReactModule name, since JavaScript looks the module up by this string.
        return "GAEncryptor";
    }
}
