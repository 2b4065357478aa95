/*
 * Holds process-wide logging settings in static fields and fronts the LogUploadScheduler
 * singleton. prepare records the environment and then runs a one-time setup that stores the
 * context and configures URLConfig. The init flag starts true and that setup clears it;
 * checkLogUpload does nothing while it is still true, so prepare must succeed before upload checks
 * take effect. Setters for the HTTP provider, app info and trigger scenes, and both scene
 * triggers, forward straight to the scheduler. Phone, user id, country and name prefix are only
 * stored for the matching getters.
 */
package com.dalveren.bke.loguploader;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.dalveren.bke.sz.loguploader.net.IAppInfoProvider;
import com.dalveren.bke.sz.loguploader.net.IOkHttpProvider;

import java.util.ArrayList;
import java.util.List;

public class LiveLogManager {
    /**
     * True means setup has not run yet. It is volatile so that checkLogUpload, which reads it
     * without the lock, sees the change made inside init.
     */
    private static volatile boolean init = true;

    private static String logPath = LiveLogManager.DEFAULT_LOG_PATH; //log文件存放目录 可不配置，默认为BKE
    private static String logNamePrefix = LiveLogManager.DEFAULT_LOG_NAME_PREFIX; //日志命名前缀，默认前缀为BKE
    public static final String DEFAULT_LOG_NAME_PREFIX ="BKE";
    public static final String DEFAULT_LOG_PATH ="BKE";

    private static int env = 1;
    private static String phone;
    private static String userId;
    private static String appCountry = "ID";
    public static final String SCENE_DEBUG_RN_KEY = "debug_rn_key";//测试用的上传日志文件的key
    public static final String SCENE_FACIAL_VERIFY_ERROR = "sdk_facial_verify_error";//人脸识别认证失败
    public static final String SCENE_SHOPEE_CODE_EMPTY = "shopee_code_empty";//获取shopee_code 返回为空
    public static final String SCENE_GET_UID_EMPTY = "get_uid_empty";//获取UID为空
    public static final String SCENE_NET_400 = "sdk_net_400";//业务网络请求中发生400错误
    public static final String SCENE_EMPTY_DFP = "security_empty_dfp";//风控组件返回的dfp为空
    public static final String SCENE_INIT_SDK_FAIL = "sdk_init_failed";//sdk init 失败
    public static final String SCENE_FIREBASE_FCMTOKEN_EMPTY = "fcmtoken_empty";//Firebase 获取FCMToken过程失败
    public static final String SCENE_TRUE_TIME_FAILED = "true_time_failed";//同步网络时间失败
    public static final String SCENE_TRUE_TIME_TOO_BIG = "true_time_difference_too_big";//判断真实时间和本地时间相差过大
    public static final String SCENE_SECRET_DATA_GENERATOR_FAILED = "secret_data_generator_failed";//生成秘钥失败
    public static final String SCENE_LOGIN_ERROR_NO_BIND = "sdk_login_nonbind_error"; //登录状态错误
    public static final String SCENE_LOGIN_ERROR_NO_PHONE_NO_UID = "sdk_login_error_no_phone_no_uid"; //没有绑定手机号和uid的错误
    public static final String SCENE_ANR_CRASH = "anr_crash";//anr
    public static final String SCENE_NATIVE_CRASH = "native_crash";//native_crash
    public static final String SCENE_JAVA_CRASH = "java_crash";//java_crash
    public static final String SCENE_LOG_FATAL = "log_fatal";//fatal级别的日志产生




    private static final String SDK_PREFIX = "sdk_";

    private static final String TAG = "LiveLogManager";

    private static Context appContext;

    /**
     * Ordered, duplicate-free list of extra file paths, kept unique by addLogFilePath.
     */
    private static List<String> neadUploadlogFilePathList = new ArrayList<>();

    /**
     * Null or empty paths are ignored. An existing path is removed first, so adding "a", then "b",
     * then "a" leaves [b, a], with the latest addition last.
     */
    public static void addLogFilePath(String logFilePath) {
        if (logFilePath != null && logFilePath.length() > 0) {
            neadUploadlogFilePathList.remove(logFilePath);
            neadUploadlogFilePathList.add(logFilePath);
        }

    }

    /**
     * Returns at once until prepare has cleared init, so calls made earlier are dropped, not
     * queued.
     */
    public static void checkLogUpload(IOkHttpProvider iOkHttpProvider) {
        if (init) return;
        LogUploadScheduler.getInstance().initUploadLogConfig(iOkHttpProvider);
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static String getAppCountry() {
        return appCountry;
    }

    public static int getEnv() {
        return env;
    }

    /**
     * The check and the clear happen under the class lock, so concurrent prepare calls run the
     * setup once. The flag is cleared before URLConfig.init; if that throws, setup still counts as
     * done and later prepare calls return without retrying.
     */
    private static void init(Context context, String[] appKeys) {
        synchronized (LiveLogManager.class) {
            if (!init) {
                return;
            }
            init = false;
            setAppContext(context);
            URLConfig.init(context, getEnv(), appKeys);
        }
    }

    public static void prepare(@NonNull Context context,
                               int env, @NonNull String[] appKeys) {
        if (null == context) {
            return;
        }
        try {
            // Assigned before init so that URLConfig.init reads the new value through getEnv. If
            // setup already ran, only this field changes; URLConfig keeps its earlier environment
            // unless setEnv is called.
            LiveLogManager.env = env;
            init(context, appKeys);
        } catch (Throwable tr) {
            tr.printStackTrace();
        }

    }

    public static void setAppContext(Context appContext) {
        LiveLogManager.appContext = appContext;
    }

    public static void setAppCountry(String appCountry) {
        LiveLogManager.appCountry = appCountry;
    }


    public static void setAppInfoProvider(IAppInfoProvider iAppInfoProvider) {
        LogUploadScheduler.getInstance().setAppInfoProvider(iAppInfoProvider);
    }

    /**
     * Unlike prepare, this pushes the value to URLConfig on every call, whether or not setup has
     * run.
     */
    public static void setEnv(int env) {
        LiveLogManager.env = env;
        URLConfig.setEnv(getEnv());
    }

    /**
     * Only null falls back to the default and an empty string is kept, whereas setLogPath also
     * replaces empty input.
     */
    public static void setLogNamePrefix(String logNamePrefix) {
        LiveLogManager.logNamePrefix = logNamePrefix == null ? DEFAULT_LOG_NAME_PREFIX : logNamePrefix;
    }

    public static void setLogPath(String logPath) {
        LiveLogManager.logPath = TextUtils.isEmpty(logPath) ? DEFAULT_LOG_PATH : logPath;
    }


    public static void setOkHttpProvider(IOkHttpProvider iOkHttpProvider) {
        LogUploadScheduler.getInstance().setOkHttpProvider(iOkHttpProvider);
    }

    public static void setPhone(String phone) {
        LiveLogManager.phone = phone;
    }


    public static void setTriggerScenes(List<String> liveLogTriggers) {
        LogUploadScheduler.getInstance().setTriggerScenes(liveLogTriggers);
    }

    public static void setUserId(String userId) {
        LiveLogManager.userId = userId;
    }


    public static void triggeredScene(String mScene) {
        LogUploadScheduler.getInstance().triggerScene(mScene);
    }

    /**
     * 多传扩展字段场景
     *
     * @param scene
     * @param extra
     */
    public static void triggeredScene(String scene, String extra) {
        // Routes through triggerSceneInRange with both range values set to 0, the scheduler call
        // used here that accepts extra; the one-argument form calls triggerScene instead.
        LogUploadScheduler.getInstance().triggerSceneInRange(scene, 0, 0, extra);
    }

    public static String getLogNamePrefix() {
        return logNamePrefix;
    }

    public static String getPhone() {
        return phone;
    }

    public static String getUserId() {
        return userId;
    }
    /**
     * Returns the stored list itself, not a copy, so changes made by callers alter the list that
     * addLogFilePath maintains.
     */
    public static List<String> getNeadUploadlogFilePathList() {
        return neadUploadlogFilePathList;
    }
}
