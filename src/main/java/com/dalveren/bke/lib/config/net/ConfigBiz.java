/*
 * Builds request parameters for two remote dynamic-config endpoints, a default level and a high
 * level, and returns each request as an Rx source. Each parameter set holds the country, the
 * environment, the app id, a device fingerprint, a CRC32 hash of the advertising id and, through
 * wrap, the per-module version data from the locally stored config. The endpoint paths, the app id
 * and the fingerprint retry count are static fields. The setters change them, and they are read
 * only when a request is built, so a setter affects only later requests.
 */
package com.dalveren.bke.lib.config.net;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.config.ConfigManager;
import com.dalveren.bke.lib.config.net.param.ConfigParam;
import com.dalveren.bke.lib.net.ApiGenerator;
import com.dalveren.bke.lib.net.transform.CSRespTransformer;
import com.dalveren.bke.lib.net.transform.SuperSingle;
import com.dalveren.bke.lib.toolkit.AppProxy;
import com.dalveren.bke.lib.toolkit.util.ApiUtils;
import com.dalveren.bke.lib.toolkit.util.DeviceUtils;
import com.dalveren.bke.lib.toolkit.util.EncryptUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Single;
import io.reactivex.SingleSource;

import java.util.Iterator;
import java.util.concurrent.Callable;
import java.util.zip.CRC32;

import org.json.JSONObject;

public class ConfigBiz {
    private static final String TAG = "ConfigBiz";
    private static final int DEFAULT_MAX_DFP_RETRY_COUNT = 3;
    /**
     * Number of fingerprint attempts getDeviceId makes before its final call; setGetDFPRetryCount
     * keeps it within 1..3.
     */
    private static int sDfpRetryCount = DEFAULT_MAX_DFP_RETRY_COUNT;

    private static String sDefaultConfigUrl = "/dynamic-config/v1/getNewDefaultLevelConfig";
    private static String sHighConfigUrl = "/dynamic-config/v1/getNewHighLevelConfig";
    /**
     * The default app id is the MD5 of a fixed string; setAppId replaces it with its argument as
     * given, without hashing.
     */
    private static String sAppId = EncryptUtils.getMD5("YOUR_APP_ID");

    private static ConfigParam createDefaultConfigParam() {
        ConfigParam param = new ConfigParam();
        param.country = AdapterCore.getAppEnvHandler().getCountry();
        param.env = AdapterCore.getAppEnvHandler().getEnv();
        param.appId = sAppId;

        // Starts empty so that a thrown fingerprint call leaves an empty id; the default level
        // makes one attempt and does not retry.
        param.deviceId = "";
        try {
            param.deviceId = AdapterCore.getSecurityAdapterHandler().getDeviceFingerPrint();
        } catch (Exception e) {
            AdapterCore.getLogHandler().w(TAG, "default config get dfp exception:" + Log.getStackTraceString(e));
        }
        AdapterCore.getLogHandler().d(TAG, "default config get dfp:" + param.deviceId);

        String ADID = DeviceUtils.getAdid(AppProxy.getInstance().getContext());
        CRC32 crc32 = new CRC32();
        // The CRC32 value is an unsigned 32-bit number held in a long, so deviceHash ranges from 0
        // to 4294967295; getBytes uses the platform default charset.
        crc32.update(ADID.getBytes());
        long crcHash = crc32.getValue();
        AdapterCore.getLogHandler().d(TAG, "default config get crc hash:" + crcHash);
        param.deviceHash = crcHash;
        // Copies the per-module version data from the locally stored default config into
        // param.config; an empty stored string adds nothing.
        String configStr = ConfigManager.getInstance().getDefaultConfigStr();
        wrap(configStr, param);
        return param;
    }

    private static ConfigParam createHighConfigParam() {
        ConfigParam param = new ConfigParam();
        param.country = AdapterCore.getAppEnvHandler().getCountry();
        param.env = AdapterCore.getAppEnvHandler().getEnv();
        param.appId = sAppId;

        // high配置最多按照sDfpRetryCount次重试获取
        param.deviceId = getDeviceId();
        AdapterCore.getLogHandler().d(TAG, "high config get dfp:" + param.deviceId);

        String ADID = DeviceUtils.getAdid(AppProxy.getInstance().getContext());
        CRC32 crc32 = new CRC32();
        crc32.update(ADID.getBytes());
        long crcHash = crc32.getValue();
        AdapterCore.getLogHandler().d(TAG, "high config get crc hash:" + crcHash);
        param.deviceHash = crcHash;
        String configStr = ConfigManager.getInstance().getHighConfigStr();
        wrap(configStr, param);
        return param;
    }

    /**
     * 拉取默认配置值
     *
     * @return json串
     */
    @SuppressLint("Catch Expection ERROR")
    public static SuperSingle<String> getDefaultConfig() {
        // The parameters, including the fingerprint call, are built on the calling thread when
        // this method runs, not at subscription.
        ConfigParam param = createDefaultConfigParam();
        return ApiGenerator.post(getsDefaultConfigUrl(), param);
    }

    /**
     * 拉取默认配置值
     */
    public static Single<String> getDefaultConfigApp() {
        // The parameters are built eagerly on the caller's thread; only the request itself runs on
        // the io scheduler, and its result arrives on the main thread.
        ConfigParam param = createDefaultConfigParam();
        return ApiGenerator.createApi(ConfigApi.class)
                .getDefaultConfig(getsDefaultConfigUrl(), param)
                .compose(CSRespTransformer.<String>newInstance())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @NonNull
    private static String getDeviceId() {
        // Example with sDfpRetryCount 3 and no fingerprint available: attempts run at i=0, 1 and
        // 2, with 1.5 s pauses after 0 and 1, then the final call with its second flag true, which
        // makes four calls and about 3 s of sleep.
        String deviceId = "";
        // Sleeps only between attempts, never after the last one. An interrupt keeps the thread's
        // interrupt status and ends the retries.
        for (int i = 0; i < sDfpRetryCount; i++) {
            try {
                deviceId = AdapterCore.getSecurityAdapterHandler().getDeviceFingerPrint(true, false);
            } catch (Exception e) {
                AdapterCore.getLogHandler().w(TAG, "high config get dfp retry:" + i + ",exception: " + e);
            }
            if (!TextUtils.isEmpty(deviceId)) {
                AdapterCore.getLogHandler().w(TAG, "high config get dfp success, retry:" + i);
                return deviceId;
            }
            //不是最后一次则休眠1.5s
            if (i < sDfpRetryCount - 1) {
                try {
                    Thread.sleep(1500l);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    Thread.currentThread().interrupt();
                    break;
                }
            }
        }

        try {
            // Reached only when every attempt gave an empty value or the sleep was interrupted;
            // this call differs from the attempts only in its second argument. If it throws, the
            // value from the last attempt is returned.
            deviceId = AdapterCore.getSecurityAdapterHandler().getDeviceFingerPrint(true, true);
        } catch (Exception e) {
            AdapterCore.getLogHandler().w(TAG, "high config get dfp exception:" + e);
        }
        return deviceId;
    }

    /**
     * 拉取高优先级配置
     *
     * @return json串
     */
    @SuppressLint("Catch Expection ERROR")
    public static SuperSingle<String> getHighConfig() {
        // Unlike getHighConfigApp, this runs the retry loop and its sleeps on the calling thread
        // during this call.
        ConfigParam param = createHighConfigParam();
        return ApiGenerator.post(getsHighConfigUrl(), param);
    }

    /**
     * 拉取高优先级配置
     *
     * @return json串
     */
    public static Single<String> getHighConfigApp() {
        // Building the parameters may sleep while retrying the fingerprint, so it is deferred to
        // subscription and runs on the io scheduler.
        return Single.defer(new Callable<SingleSource<String>>() {
            @Override
            public SingleSource<String> call() {
                // Runs once per subscription, so each subscriber gets fresh parameters and a new
                // fingerprint lookup.
                ConfigParam param = createHighConfigParam();
                return ApiGenerator.createApi(ConfigApi.class)
                        .getHighConfig(getsHighConfigUrl(), param)
                        .compose(CSRespTransformer.<String>newInstance());
            }
        })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    public static String getsDefaultConfigUrl() {
        // Reads the static path on every call, so an earlier setUrl takes effect here.
        return ApiUtils.addPrefixHost(sDefaultConfigUrl);
    }

    public static String getsHighConfigUrl() {
        return ApiUtils.addPrefixHost(sHighConfigUrl);
    }

    public static void setUrl(@NonNull String highConfigUrl, @NonNull String defaultConfigUrl) {
        // Each path is replaced on its own; a null or empty argument keeps the current value.
        if (!TextUtils.isEmpty(highConfigUrl)) {
            sHighConfigUrl = highConfigUrl;
        }
        if (!TextUtils.isEmpty(defaultConfigUrl)) {
            sDefaultConfigUrl = defaultConfigUrl;
        }
    }

    public static void setAppId(String appId) {
        sAppId = appId;
    }

    public static void setGetDFPRetryCount(int maxRetryCount) {
        // Clamps into 1..3: for example, 10 becomes min(10,3)=3, and 0 or a negative value becomes
        // max(0,1)=1.
        sDfpRetryCount = Math.max(Math.min(maxRetryCount, DEFAULT_MAX_DFP_RETRY_COUNT), 1);
    }

    public static void wrap(String jsonConfig, ConfigParam param) {
        if (TextUtils.isEmpty(jsonConfig)) {
            return;
        }
        try {
            // Expects an object keyed by module name, each value holding a "config" object;
            // invalid JSON throws here before any entry is added, and the error is only logged.
            JSONObject jsonObjectList = new JSONObject(jsonConfig);
            Iterator<String> iterator_key_list_key = jsonObjectList.keys();
            while (iterator_key_list_key.hasNext()) {
                String moduleName = iterator_key_list_key.next();
                if (!TextUtils.isEmpty(moduleName)) {
                    BaseConfigResp.Config config = new BaseConfigResp.Config();
                    // The entry is stored first and filled afterwards through the same reference.
                    // A module with no object or no "config" still gets an entry:
                    // {"a":{"config":{"configVersion":"3"}},"b":1} yields a with version "3" and
                    // an empty lastModify, and b with an untouched Config.
                    param.config.put(moduleName, config);
                    JSONObject jsonObjectModuleName = jsonObjectList.optJSONObject(moduleName);
                    if (jsonObjectModuleName != null) {
                        JSONObject jsonObjectConfig = jsonObjectModuleName.optJSONObject("config");
                        if (jsonObjectConfig != null) {
                            // optString returns an empty string for a missing key, so absent
                            // values become "" rather than null.
                            config.configVersion = jsonObjectConfig.optString("configVersion");
                            config.lastModify = jsonObjectConfig.optString("lastModify");
                        }
                    }
                }
            }
        } catch (Exception e) {
            AdapterCore.getLogHandler().d(TAG, "wrap execption", e);
        }
    }
}
