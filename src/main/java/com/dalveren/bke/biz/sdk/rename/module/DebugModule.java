/*
 * Debug bridge module that lets JavaScript read and switch the app's test environment and trigger
 * a live-log scene. getTestEnv reports the current environment name as JSON. setTestEnv parses a
 * JSON name, answers whether it is known, stores its mapped index in the "debug" preferences, then
 * ends the process one second later through KillProcessTask so the choice is picked up on restart.
 * TestEnv holds both the JSON shape and the name-to-index table that these methods share.
 */
package com.dalveren.bke.biz.sdk.rename.module;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Process;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.module.annotations.ReactModule;
import com.facebook.shopee.react.bridge.ReactApplicationContext;
import com.facebook.shopee.react.bridge.ReactContextBaseJavaModule;
import com.google.gson.annotations.SerializedName;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.commonui.util.ToastUtils;
import com.dalveren.bke.lib.log.SLog;
import com.dalveren.bke.lib.toolkit.AppProxy;
import com.dalveren.bke.lib.toolkit.util.GsonUtils;
import com.dalveren.bke.lib.toolkit.util.HandlerUtils;
import com.dalveren.bke.loguploader.LiveLogManager;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

@ReactModule(name = DebugModule.NAME)
public class DebugModule extends ReactContextBaseJavaModule {

    private static final String TAG = "GASDBDebug";

    public static final String NAME = TAG;

    public DebugModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    @NonNull
    public String getName() {
        return NAME;
    }

    @ReactMethod
    public void getTestEnv(Promise promise) {
        SLog.d(TAG, "--getTestEnv-- ");
        // Wraps the current env name in a TestEnv so Gson writes it under the "test" key; the
        // promise resolves with that JSON string, not a map.
        TestEnv testEnv = new TestEnv();
        testEnv.envName = AdapterCore.getAppEnvHandler().getEnvName();
        String result = GsonUtils.toJson(testEnv);
        SLog.d(TAG, "--getTestEnv-- result: " + result);
        promise.resolve(result);
    }

    @SuppressLint("ApplySharedPref")
    @ReactMethod
    public void setTestEnv(String data, Promise promise) {
        SLog.d(TAG, "--setTestEnv-- " + data);
        // An empty or null payload answers isSuccess false and returns before anything is stored
        // or the process is killed.
        if (TextUtils.isEmpty(data)) {
            promise.resolve("{\"isSuccess\":false}");
            return;
        }
        TestEnv testEnv = new TestEnv();
        try {
            // Bad JSON is only logged. A null result from Gson is also handled below; both cases
            // continue with an empty TestEnv whose null name counts as invalid.
            testEnv = GsonUtils.fromJson(data, TestEnv.class);
        } catch (Exception e) {
            AdapterCore.getLogHandler().e(TAG, "Exception is " + e);
        }
        if (testEnv == null) {
            testEnv = new TestEnv();
        }
        JSONObject result = new JSONObject();
        try {
            // isSuccess only reports whether the name is in the table; it does not stop the save
            // and restart below.
            result.put("isSuccess", TestEnv.isValidEnv(testEnv.envName));
        } catch (JSONException e) {
            SLog.e(TAG, "put result JSONException: ", e);
        }
        // The promise is resolved before the preference write and the restart, so JavaScript gets
        // its answer while the process is still alive.
        promise.resolve(result.toString());
        SharedPreferences preferences = AppProxy.getInstance().getApplication().getSharedPreferences("debug", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // getEnvIndex falls back to 3 for any unknown or null name, so 3 is what gets stored in
        // that case.
        editor.putInt("test", TestEnv.getEnvIndex(testEnv.envName));
        // commit writes before returning, so the value is saved before the delayed kill runs; its
        // result is only logged.
        boolean isCommitSuccess = editor.commit();
        SLog.d(TAG, "commit success:" + isCommitSuccess);
        ToastUtils.toastMsg("Restart to update test env to:" + testEnv.envName);
        // The kill runs on the main handler after 1000 ms, which leaves time for the toast and the
        // promise reply.
        HandlerUtils.sMainBkeHandler.postDelayed(new KillProcessTask(), 1000);
    }

    // Kills the app process so the saved environment is used on the next start
    public static void killProcess() {
        killProcessNow();
    }

    /**
     * Kills the current process by its own pid.
     */
    private static void killProcessNow() {
        int pid = Process.myPid();
        Process.killProcess(pid);
    }

    public static class TestEnv {
        /**
         * Gson maps the JSON key "test" to this field in both directions.
         */
        @SerializedName("test")
        public String envName;
        /**
         * Static table from environment name to stored index; it is filled once in the static
         * block and only read after that.
         */
        private static final HashMap<String, Integer> envIndexMap = new HashMap<String, Integer>();

        static {
            envIndexMap.put("dev1", 3);
            envIndexMap.put("dev2", 5);
            envIndexMap.put("sit1", 2);
            envIndexMap.put("sit2", 4);
            envIndexMap.put("uat1", 1);
            envIndexMap.put("uat2", 6);
            envIndexMap.put("staging", 7);
            envIndexMap.put("live", 0);
        }

        /**
         * Private constructor; Gson can still create instances by reflection.
         */
        private TestEnv() {
        }

        /**
         * Example: "sit1" returns 2, while an unlisted name such as "foo" returns the fallback 3.
         */
        public static int getEnvIndex(String env) {
            if (envIndexMap.containsKey(env)) {
                return envIndexMap.get(env);
            }
            return 3;
        }

        public static boolean isValidEnv(String env) {
            return envIndexMap.containsKey(env);
        }
    }

    @ReactMethod
    public void triggeredScene() {
        LiveLogManager.triggeredScene("debug_rn_key");
    }
}
