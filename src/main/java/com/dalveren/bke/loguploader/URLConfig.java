/*
 * Holds the environment setting and the base hosts for the log-config and log-upload endpoints.
 * init stores the env and the context, then checkEnv lets a value saved earlier by setEnv replace
 * any env other than LIVE. initBaseURL fills the four hosts from an array in a fixed order. The
 * host getters return the live host only for LIVE and the UAT host for every other env. setEnv
 * reads the stored context, so init has to come first.
 */
package com.dalveren.bke.loguploader;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

public final class URLConfig {
    private static String BASE_URL_LIVE = "";
    private static String BASE_URL_UAT = "";
    private static String BASE_URL_COLLECTOR_LIVE = "";
    private static String BASE_URL_COLLECTOR_UAT = "";

    public static final String ENV_LIVE = "live.";
    public static final String ENV_TEST = "test.";
    private static final String KEY_ENV = "key_env";
    public static final int LIVE = 1;
    public static final int UAT = 2;
    public static final int STAGING = 4;

    public static final int TEST = 3;

    public static final String URL_PATH = "/airpay/v0/";
    public static final String MULTIPART_UPLOAD = "/multipart_upload";

    public static final String GET_APP_LOG_CONFIG = "/app/get_log_config_list";//获取日志上传配置信息
    public static final String UPLOAD_LOG_INFO = "/app/upload_log_info";//上传日志信息
    public static final String AUTO_REPORT = "/autoreport/multipart_upload"; //任务调度上报日志接口

    private static int env;
    @SuppressLint("StaticFieldLeak")
    private static Context context;

    /**
     * LIVE passed to init is always kept; any other env is replaced by the stored value, which
     * defaults to the current env.
     */
    private static void checkEnv() {
        if (env != LIVE) {
            SharedPreferences sharedPreferences = context.getSharedPreferences(KEY_ENV,  Context.MODE_PRIVATE);
            env = sharedPreferences.getInt(KEY_ENV, env);
        }
    }

    //URL_HOST前缀
    public static String getEnvName() {
        // Empty for live and UAT, and "test." for test, staging and any other value.
        if (isLive() || isUAT()) {
            return "";
        } else {
            return ENV_TEST;
        }
    }

    //获取Log配置文件请求域名
    public static String getLogConfigHost() {
        if (isLive()) {
            return BASE_URL_COLLECTOR_LIVE;
        } else {
            return BASE_URL_COLLECTOR_UAT;
        }
    }

    //上报日志上报域名
    public static String getConfigUploadLogHost() {
       if (isLive()) {
           return BASE_URL_LIVE;
       } else {
            return BASE_URL_UAT;
       }
    }

    public static boolean isLive() {
        return env == LIVE;
    }

    public static boolean isUAT() {
        return env == UAT;
    }

    private static boolean isSTAGING() {
        return env == STAGING;
    }

    public static boolean isTest() {
        return env == TEST;
    }

    public static void init(Context context, int env, String[] urls) {
        URLConfig.env = env;
        URLConfig.context = context;
        checkEnv();
        initBaseURL(urls);
    }

    private static void initBaseURL(String[] urls) {
        // Order: [0] live upload host, [1] UAT upload host, [2] live collector host, [3] UAT
        // collector host.
        if (urls == null || urls.length != 4) {
            throw new IllegalArgumentException("urls cannot be null, and length must be 4");
        }
        BASE_URL_LIVE = urls[0];
        BASE_URL_UAT = urls[1];
        BASE_URL_COLLECTOR_LIVE = urls[2];
        BASE_URL_COLLECTOR_UAT = urls[3];
    }

    /**
     * 通过字符串获取环境 ，默认 test
     */
    public static int getEnvFromEnvStr(String envStr) {
        // Null or unknown strings map to TEST.
        if ("test".equals(envStr)) {
            return TEST;
        } else if ("live".equals(envStr)) {
            return LIVE;
        } else if ("uat".equals(envStr)) {
            return UAT;
        } else if ("staging".equals(envStr)) {
            return STAGING;
        } else {
            return TEST;
        }
    }

    /**
     * The new env is saved, so a later init with a non-live env reads it back through checkEnv.
     */
    public static void setEnv(int env) {
        URLConfig.env = env;
        SharedPreferences sharedPreferences = context.getSharedPreferences(KEY_ENV, Context.MODE_PRIVATE);
        if (sharedPreferences != null) {
            sharedPreferences.edit().putInt(KEY_ENV, env).apply();
        }
    }
}
