/*
 * Gives React Native a debug-only way to read and switch the app's test environment, and to fire a
 * logging scene. getTestEnv reports the current environment name as JSON. setTestEnv maps a
 * requested name to a fixed index and saves it under key "test" in the "debug" preferences. It
 * then answers the caller and kills the process one second later, so the next start reads the
 * saved value. TestEnv serves both methods, as the Gson shape {"test": name} and as the
 * name-to-index table.
 */
package com.dalveren.bke.biz.sdk.rn;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.module.annotations.ReactModule;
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

/**
 * Debug用的RN接口，仅为了调试方便。
 */
@ReactModule(name = DebugModule.NAME)
public class DebugModule extends ReactContextBaseJavaModule {
    private static final String TAG = "GASDBDebug";
    public static final String NAME = "GASDBDebug";

    /**
     * Gson binds the JSON key "test" to envName, so both reading and writing use payloads like
     * {"test":"sit1"}; the static table is the only source of the stored numbers.
     */
    public static class TestEnv {
        @SerializedName("test")
        public String envName;       // env名字
        private static final HashMap<String, Integer> envIndexes = new HashMap<>(); //存放了SharedPreferences中test指代的数字，不可更改
        static {
            // Each of the eight names gets a distinct index from 0 to 7, with live at 0.
            envIndexes.put("dev1", 3);
            envIndexes.put("dev2", 5);
            envIndexes.put("sit1", 2);
            envIndexes.put("sit2", 4);
            envIndexes.put("uat1", 1);
            envIndexes.put("uat2", 6);
            envIndexes.put("staging", 7);
            envIndexes.put("live", 0);
        }

        private TestEnv() {
        }

        /**
         * Unknown names, including null, fall back to 3; for example "uat2" yields 6 while "qa"
         * yields 3, the same value as dev1.
         */
        public static int getEnvIndex(String envName) {
            if (envIndexes.containsKey(envName)) {
                return envIndexes.get(envName);
            }
            return 3;   //默认 dev1
        }

        public static boolean isKnownEnv(String envName) {
            return envIndexes.containsKey(envName);
        }
    }

    public DebugModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @NonNull
    @Override
    public String getName() {
        return NAME;
    }

    @ReactMethod
    public void getTestEnv(Promise promise) {
        SLog.d(TAG, "--getTestEnv-- ");
        TestEnv testEnv = new TestEnv();
        // The name is read from the environment handler at call time and wrapped, so JS receives
        // {"test": name}.
        testEnv.envName = AdapterCore.getAppEnvHandler().getEnvName();
        String jsonString = GsonUtils.toJson(testEnv);
        SLog.d(TAG, "--getTestEnv-- result: " + jsonString);
        promise.resolve(jsonString);
    }

    /**
     * RN调用设置更换环境
     */
    @SuppressLint("ApplySharedPref")
    @ReactMethod
    public void setTestEnv(String testEnvString, Promise promise) {
        SLog.d(TAG, "--setTestEnv-- " + testEnvString);
        // Empty or null input answers {"isSuccess":false} and returns before any preference write
        // or restart.
        if (TextUtils.isEmpty(testEnvString)) {
            promise.resolve("{\"isSuccess\":false}");
            return;
        }

        // 解析json
        TestEnv testEnv = new TestEnv();
        try {
            // A parse failure is logged and leaves the empty TestEnv in place; a null result is
            // replaced below, so envName may be null from here on.
            testEnv = GsonUtils.fromJson(testEnvString, TestEnv.class);
        } catch (Exception e) {
            AdapterCore.getLogHandler().e(TAG, "Exception is " + e);
        }
        if (testEnv == null) {
            testEnv = new TestEnv();
        }

        JSONObject data = new JSONObject();
        try {
            // Example: {"test":"uat1"} answers isSuccess true and stores 1, while {"test":"foo"}
            // answers false yet still stores 3 and restarts.
            data.put("isSuccess", TestEnv.isKnownEnv(testEnv.envName));
        } catch (JSONException e) {
            SLog.e(TAG, "put result JSONException: ", e);
        }
        // The promise resolves before the preference write and the delayed kill, so JS gets its
        // answer first.
        promise.resolve(data.toString());

        // 保存SharedPreferences
        Context context = AppProxy.getInstance().getApplication();
        SharedPreferences share = context.getSharedPreferences("debug", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = share.edit();

        edit.putInt("test", TestEnv.getEnvIndex(testEnv.envName));
        // commit writes synchronously, which puts the new index on disk before the process is
        // killed a second later.
        boolean result = edit.commit();
        SLog.d(TAG, "commit success:" + result);

        ToastUtils.toastMsg("Restart to update test env to:" + testEnv.envName);
        // 杀掉进程，重启后新环境生效
        HandlerUtils.sMainBkeHandler.postDelayed(() -> android.os.Process.killProcess(android.os.Process.myPid()), 1000);
    }

    /** Ends the app's process (the delayed restart task, DebugModuleRunnable). */
    static void killAppProcess() {
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    public static final class DebugModuleRunnable implements Runnable {
        @Override
        public final void run() {
            DebugModule.killAppProcess();
        }
    }

    /**
     * Reports the fixed scene key "debug_rn_key" to the live log manager; there is no promise, so
     * JS gets no answer.
     */
    @ReactMethod
    public void triggeredScene() {
        //埋点触发场景
        LiveLogManager.triggeredScene("debug_rn_key");
    }

}
