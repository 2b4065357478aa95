/*
 * Exposes a React Native module named "GASecurity" with one promise-based method. That method
 * reads a PIN and an optional birthday from a JSON string, adds the logged-in user's phone number,
 * and asks a native check whether the PIN counts as weak. The promise resolves with a JSON string
 * such as {"result":true}. When the input is empty or not valid JSON, it resolves with an empty
 * object "{}" instead.
 */
package com.dalveren.bke.lib.compactmodule.rn;

import android.text.TextUtils;
import android.util.Log;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.module.annotations.ReactModule;
import com.dalveren.bke.biz.user.user.spi.IUserManager;
import com.dalveren.bke.lib.jni.SecurityMainBoardWrapper;
import com.dalveren.bke.lib.log.SLog;
import com.dalveren.bke.lib.spi.SPIManager;

import org.json.JSONException;
import org.json.JSONObject;

@ReactModule(name = "GASecurity")
public class SecurityModule extends ReactContextBaseJavaModule {
    private static final String TAG = "SecurityModule";

    public SecurityModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "GASecurity";
    }

    /**
     * Reads the phone number of the current user from the user manager service found through
     * SPIManager.
     */
    private String getPhone() {
        IUserManager userManager = SPIManager.get().getService(IUserManager.class);
        return userManager.getUserInfo().getPhoneNo();
    }

    @ReactMethod
    public void checkPin(String dataStr, Promise promise) {
        // the data carries the PIN, so it is not written to the log
        SLog.d(TAG, "react call checkPin");
        JSONObject result = new JSONObject();
        if (TextUtils.isEmpty(dataStr)) {
            SLog.e(TAG, "react call data is empty!");
            promise.resolve(result.toString());
            return;
        }
        try {
            JSONObject data = new JSONObject(dataStr);
            // optString returns "" when "pin" is absent, so a missing PIN is still passed to the
            // native check.
            final String pin = data.optString("pin");
            final String birthday = data.optString("birthday", "");
            final String phoneNum = getPhone();
            // The result is true only when the native code returns PIN_WEAK. Any other return code
            // gives false.
            boolean ret = SecurityMainBoardWrapper.sdbcheckPIN(phoneNum, birthday, pin) == SecurityMainBoardWrapper.PIN_WEAK;
            result.put("result", ret);
            promise.resolve(result.toString());
        } catch (JSONException e) {
            SLog.w(TAG, "JSONException: " + Log.getStackTraceString(e));
            promise.resolve(result.toString());
        }

    }
}
