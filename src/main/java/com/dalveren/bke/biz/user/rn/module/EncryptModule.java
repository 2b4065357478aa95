/*
 * Exposes to React Native, under the module name GAEncryptor, promise methods that encrypt a
 * password or PIN and report public key indexes. Each encrypt call parses a JSON string from JS
 * and draws a random value from the true-time clock. It then encrypts with the H and P public keys
 * chosen by the live-environment flag, and resolves a JSON string holding secretData, ek and
 * random. Failures resolve an empty JSON object instead of rejecting the promise, so JS always
 * receives a parsable string.
 */
package com.dalveren.bke.biz.user.rn.module;

import android.text.TextUtils;
import android.util.Log;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.module.annotations.ReactModule;
import com.dalveren.bke.biz.user.encrypt.SecretDataDTO;
import com.dalveren.bke.biz.user.encrypt.SecretDataGenerator;
import com.dalveren.bke.biz.user.user.spi.CardNumber;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.jni.security.BkeKeyManager;
import com.dalveren.bke.lib.toolkit.truetime.TrueTimeControl;
import com.dalveren.bke.lib.toolkit.util.EncryptUtils;

import org.json.JSONObject;

@ReactModule(name = EncryptModule.NAME)
public class EncryptModule extends ReactContextBaseJavaModule {

    public static final String NAME = "GAEncryptor";
    private static final String TAG = "EncryptModule";

    public EncryptModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return NAME;
    }

    @ReactMethod
    public void encryptPassword(String data, Promise callback) {
        AdapterCore.getLogHandler().d(TAG, "react call " + "encryptPassword");
        JSONObject jsonObject = new JSONObject();
        // An empty or null argument resolves "{}" at once, before any parsing or key lookup.
        if (TextUtils.isEmpty(data)) {
            AdapterCore.getLogHandler().e(TAG, "react call data is empty!");
            callback.resolve(jsonObject.toString());
            return;
        }
        try {
            JSONObject jsonData = new JSONObject(data);
            // optString yields an empty string when pwd is absent, so a missing field does not
            // fail here and is passed on to encryption.
            String password = jsonData.optString("pwd");
            // The random value is returned beside the ciphertext so the caller gets the exact
            // value that was fed into encryption.
            String random = EncryptUtils.getRandom(TrueTimeControl.currentTimeMillis());
            SecretDataDTO secretDataDTO = SecretDataGenerator.encryptPassword2(
                    password,
                    random,
                    BkeKeyManager.getInstance().getPublicKeyH(AdapterCore.getAppEnvHandler().isLive()),
                    BkeKeyManager.getInstance().getPublicKeyP(AdapterCore.getAppEnvHandler().isLive())
            );
            jsonObject.put("secretData", secretDataDTO.getSecretData());
            jsonObject.put("ek", secretDataDTO.getEk());
            jsonObject.put("random", random);
            callback.resolve(jsonObject.toString());
        } catch (Exception e) {
            AdapterCore.getLogHandler().w(TAG, "Exception: " + Log.getStackTraceString(e));
            callback.resolve(jsonObject.toString());
        }
    }

    @ReactMethod
    public void encryptPin(String data, Promise callback) {
        AdapterCore.getLogHandler().d(TAG, "react call " + "encryptPin");
        if (TextUtils.isEmpty(data)) {
            AdapterCore.getLogHandler().e(TAG, "react call data is empty!");
            callback.resolve("{}");
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(data);
            // Unlike encryptPassword, getString throws when pin is missing, which lands in the
            // catch and resolves "{}".
            String pinData = jsonObject.getString("pin");
            String random = EncryptUtils.getRandom(TrueTimeControl.currentTimeMillis());

            String baseAcctNo = jsonObject.optString("baseAcctNo");
            // A non-empty baseAcctNo replaces the card number held in CardNumber. When it is
            // absent, the card number stored by an earlier call is used, so this state carries
            // across calls.
            if (!TextUtils.isEmpty(baseAcctNo)) {
                CardNumber.setCardNum(baseAcctNo);
            }
            JSONObject result = new JSONObject();
            SecretDataDTO secretDataDTO = SecretDataGenerator.encryptPin2(
                    CardNumber.getCardNum(),
                    pinData,
                    random,
                    BkeKeyManager.getInstance().getPublicKeyH(AdapterCore.getAppEnvHandler().isLive()),
                    BkeKeyManager.getInstance().getPublicKeyP(AdapterCore.getAppEnvHandler().isLive())
            );
            result.put("secretData", secretDataDTO.getSecretData());
            result.put("ek", secretDataDTO.getEk());
            result.put("random", random);
            callback.resolve(result.toString());
        } catch (Exception e) {
            AdapterCore.getLogHandler().w(TAG, "encryptPin is throw: ", e);
            callback.resolve("{}");
        }
    }

    @ReactMethod
    public void getPublicKeyIndex(String data, Promise callback) {
        AdapterCore.getLogHandler().d(TAG, "react call " + "getPublicKeyIndex");
        // The data argument is not read. The object is resolved even if a put throws, in which
        // case it may hold only publicKeyH or nothing.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("publicKeyH", SecretDataGenerator.getIndexH());
            jsonObject.put("publicKeyP", SecretDataGenerator.getIndexP());
        } catch (Exception e) {
            AdapterCore.getLogHandler().w(TAG, "getPublicKeyIndex is throw: ", e);
        }
        callback.resolve(jsonObject.toString());
    }
}
