/*
 * Exposes to React Native, as GASecurity, a PIN check. The check passes the logged-in user's phone
 * number, an optional birthday and the supplied PIN to the native SecurityMainBoardWrapper
 * routine, and resolves its outcome under the result key. Empty or unparsable input resolves an
 * empty JSON object rather than rejecting.
 */
package com.dalveren.bke.biz.user.rn.module;

import android.text.TextUtils;
import android.util.Log;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.module.annotations.ReactModule;
import com.dalveren.bke.biz.user.user.spi.IUserManager;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.jni.SecurityMainBoardWrapper;
import com.dalveren.bke.lib.spi.SPIManager;

import org.json.JSONException;
import org.json.JSONObject;

@ReactModule(name = SecurityModule.NAME)
public class SecurityModule extends ReactContextBaseJavaModule {

    public static final String NAME = "GASecurity";
    private static final String TAG = "SecurityModule";

    public SecurityModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return NAME;
    }


    /**
     * Looks up the current user's phone number through the SPI-registered IUserManager; it is the
     * first argument of the native PIN check.
     */
    private String getPhone() {
        return SPIManager.get().getService(IUserManager.class).getUserInfo().getPhoneNo();
    }

    @ReactMethod
    public void checkPin(String data, Promise callback) {
        AdapterCore.getLogHandler().d(TAG, "react call " + "checkPin");
        JSONObject jsonObject = new JSONObject();
        if (TextUtils.isEmpty(data)) {
            AdapterCore.getLogHandler().e(TAG, "react call data is empty!");
            callback.resolve(jsonObject.toString());
            return;
        }
        try {
            JSONObject jsonData = new JSONObject(data);
            // The value under pin is the PIN being checked; the local name phoneData holds it as
            // it stands.
            String phoneData = jsonData.optString("pin");
            String birthday = jsonData.optString("birthday");
            // Ensures the native call receives an empty string rather than null when no birthday
            // is given.
            if (TextUtils.isEmpty(birthday)) {
                birthday = "";
            }
            jsonObject.put("result", SecurityMainBoardWrapper.sdbcheckPIN(getPhone(), birthday, phoneData));
            callback.resolve(jsonObject.toString());
        } catch (JSONException e) {
            AdapterCore.getLogHandler().w(TAG, "JSONException: " + Log.getStackTraceString(e));
            callback.resolve(jsonObject.toString());
        }

    }
}
