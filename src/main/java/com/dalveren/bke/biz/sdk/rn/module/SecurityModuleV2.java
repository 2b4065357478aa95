/*
 * Answers React Native password checks with JSON strings. checkPassword runs a native check on the
 * password together with a mobile number and cyCode, then turns the returned bit flags into a list
 * of codes. checkPasswordSame compares two passwords. A password flagged encryptInKeyboard is
 * decrypted first, and an empty decryption result leaves the received text in place. Empty input
 * or any exception resolves the promise with an empty JSON object string instead of rejecting it.
 */
package com.dalveren.bke.biz.sdk.rn.module;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableNativeArray;
import com.dalveren.bke.biz.user.rn.module.SecurityModule;
import com.dalveren.bke.biz.user.user.spi.IUserManager;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.commonui.util.CharacterCryptoUtils;
import com.dalveren.bke.lib.jni.SecurityMainBoardWrapper;
import com.dalveren.bke.lib.spi.SPIManager;

import org.json.JSONObject;

public class SecurityModuleV2 extends SecurityModule {
    private static final String TAG = "SPPSecurityModule";

    public SecurityModuleV2(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    @ReactMethod
    public void checkPin(String data, Promise promise) {
        // Re-declared with @ReactMethod; the PIN check itself lives in the parent.
        super.checkPin(data, promise);
    }

    /**
     * 校验密钥输入键盘密码
     */
    @ReactMethod
    public void checkPassword(String data, Promise promise) {
        AdapterCore.getLogHandler().i(TAG, "react call checkPassword");
        JSONObject resultJson = new JSONObject();
        if (!TextUtils.isEmpty(data)) {
            try {
                JSONObject obj = new JSONObject(data);
                String pwd = obj.optString("password");
                // The caller's mobile takes precedence and the user manager's phone number is only
                // the fallback. The fallback lookup still runs even when mobile is present.
                String mobile = obj.optString("mobile", SPIManager.get().getService(IUserManager.class).getPhoneNo());
                boolean encryptInKeyboard = obj.optBoolean("encryptInKeyboard");
                String cyCode = AdapterCore.getAppEnvHandler().getCyCode();
                if (encryptInKeyboard) {
                    String decodePassword = CharacterCryptoUtils.getCharacterCryptoManager().decryptString(pwd);
                    // If decryption yields an empty string, the text is checked as received
                    // instead of checking an empty password.
                    if (!TextUtils.isEmpty(decodePassword)) {
                        pwd = decodePassword;
                    }
                }

                // The native routine returns a bit set, which getWritableArray maps to codes
                // before it goes under result.
                int result = SecurityMainBoardWrapper.sdbcheckPassword(mobile, cyCode, pwd);
                resultJson.put("result", getWritableArray(result));
                promise.resolve(resultJson.toString());
            } catch (Exception e) {
                AdapterCore.getLogHandler().w(TAG, "JSONException: " + Log.getStackTraceString(e));
                promise.resolve(resultJson.toString());
            }

        } else {
            AdapterCore.getLogHandler().e(TAG, "checkPassword react call data is empty!");
            promise.resolve(resultJson.toString());
        }
    }

    /**
     * 校验两次密码输入的密码是否一致
     */
    @ReactMethod
    public void checkPasswordSame(String data, Promise promise) {
        AdapterCore.getLogHandler().i(TAG, "react call checkPasswordSame");
        JSONObject resultJson = new JSONObject();
        if (!TextUtils.isEmpty(data)) {
            try {
                JSONObject obj = new JSONObject(data);
                String passwordA = obj.optString("passwordA");
                String passwordB = obj.optString("passwordB");
                boolean encryptInKeyboardA = obj.optBoolean("encryptInKeyboardA");
                boolean encryptInKeyboardB = obj.optBoolean("encryptInKeyboardB");
                if (encryptInKeyboardA) {
                    String decodePassword = CharacterCryptoUtils.getCharacterCryptoManager().decryptString(passwordA);
                    if (!TextUtils.isEmpty(decodePassword)) {
                        passwordA = decodePassword;
                    }
                }

                // Each side is decrypted on its own, so a keyboard-encrypted password and a plain
                // one can still be compared.
                if (encryptInKeyboardB) {
                    String decodePassword = CharacterCryptoUtils.getCharacterCryptoManager().decryptString(passwordB);
                    if (!TextUtils.isEmpty(decodePassword)) {
                        passwordB = decodePassword;
                    }
                }

                // optString turns a missing field into an empty string, so two missing passwords
                // compare equal and give true.
                boolean result = TextUtils.equals(passwordA, passwordB);
                resultJson.put("result", result);
                promise.resolve(resultJson.toString());
            } catch (Exception e) {
                AdapterCore.getLogHandler().w(TAG, "Exception: " + Log.getStackTraceString(e));
                promise.resolve(resultJson.toString());
            }

        } else {
            AdapterCore.getLogHandler().e(TAG, "checkPassword react call data is empty!");
            promise.resolve(resultJson.toString());
        }
    }


    /**
     * 将校验结果的位标记(1, 2, 4)转换为代码列表(1, 2, 3)
     */
    @NonNull
    private static WritableArray getWritableArray(int result) {
        WritableArray appCodeList = new WritableNativeArray();
        // Each bit is tested separately, so codes come out in ascending order and bits above 4 are
        // ignored. For example, 6 (2 | 4) yields [2, 3], 5 yields [1, 3] and 0 yields an empty
        // array.
        if ((result & 1) == 1) {
            appCodeList.pushInt(1);
        }
        if ((result & 2) == 2) {
            appCodeList.pushInt(2);
        }

        if ((result & 4) == 4) {
            appCodeList.pushInt(3);
        }
        return appCodeList;
    }

    @NonNull
    @Override
    public String getName() {
        return super.getName();
    }
}
