/*
 * Process-wide holder of two remote configuration sets, high and default. Each set is kept as raw
 * JSON, as an object parsed into a registered class, and in a key-value cache. Setup calls
 * initConfigClass, with initUrl and initAppId, before initConfig, which loads a set from the cache
 * and parses it. syncConfig fetches a set from the server, merges it into the previous JSON and
 * saves the merge; then, on the main thread, it stores and parses the result, notifies every
 * registered ConfigListener and calls the optional Callback. The cache handle is created by
 * whichever of setConifg, getConfigFromCache or deleteConfig runs first.
 */
package com.dalveren.bke.lib.config;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.config.cache.DefaultCacheImpl;
import com.dalveren.bke.lib.config.cache.ICacheInterface;
import com.dalveren.bke.lib.config.listener.ConfigListener;
import com.dalveren.bke.lib.config.net.BaseConfigResp;
import com.dalveren.bke.lib.config.net.ConfigBiz;
import com.dalveren.bke.lib.config.util.MergeObjectUtils;
import com.dalveren.bke.lib.net.resp.BaseRespV2Observer;
import com.dalveren.bke.lib.toolkit.executor.ThreadManager;
import com.dalveren.bke.lib.toolkit.util.GsonUtils;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class ConfigManager {
    /**
     * Prefix of the default set's cache key, followed by the current user id, so each user has a
     * separate entry; user 42 gives config_default_42.
     */
    private static final String DEFAULT = "config_default_";

    /**
     * Prefix of the high set's key; getHighKey appends the fixed word config, so the entry is
     * config_high_config for every user.
     */
    private static final String HIGH = "config_high_";

    private static final String TAG = "ConfigManager";

    private static volatile ConfigManager sInstance;
    /**
     * Type codes for the public methods. syncConfig, initConfig, getConfigFromCache and setConifg
     * treat any value other than TYPE_HIGH as the default set.
     */
    public static final int TYPE_DEFAULT = 1;
    public static final int TYPE_HIGH = 0;
    /**
     * Listeners keyed by a caller-chosen name, in a synchronized map; adding under an existing key
     * replaces the earlier listener.
     */
    private final Map<String, ConfigListener> map;
    /**
     * Parsed form of defaultConfigStr. It is null until a non-empty string has been parsed, and
     * again after deleteConfig or eraseUserInfo.
     */
    private BaseConfigResp defaultConfig;
    private Class<?> defaultConfigRespClass;
    private String defaultConfigStr;

    private BaseConfigResp highConfig;
    private Class<?> highConfigRespClass;
    private String highConfigStr;

    /**
     * Storage back end, replaceable through setCacheInterface; when it is null, the cache methods
     * log an error and do nothing.
     */
    private ICacheInterface cacheInterface = new DefaultCacheImpl();
    /**
     * Handle from cacheInterface.newCache, made on first use and reused afterwards;
     * setCacheInterface does not recreate it.
     */
    private Object mmkv;

    private ConfigManager() {
        this.map = Collections.synchronizedMap(
                new HashMap<String, ConfigListener>());
    }

    private String getDefaultKey() {
        return DEFAULT + getUid();
    }

    /**
     * Double-checked locking; the volatile field makes the fully built instance visible to other
     * threads.
     */
    public static ConfigManager getInstance() {
        if (sInstance == null) {
            synchronized (ConfigManager.class) {
                if (sInstance == null) {
                    sInstance = new ConfigManager();
                }
            }
        }
        return sInstance;

    }

    /**
     * Read at call time, so the default key follows whichever user is current when the cache is
     * accessed.
     */
    private String getUid(){
        return AdapterCore.getUserHandler().getUserId();
    }

    /**
     * Runs on the main thread after a merge. The raw string is stored even when empty, but parsing
     * and listener notification happen only for non-empty text, and onSuccess is called in both
     * cases. Any exception thrown here is caught in wrap and reported as onFailed.
     */
    private void applyFinalResult(final int type, Callback callback, String finalResult)
            throws Exception {
        AdapterCore.getLogHandler().d(TAG, String.format("type %s, the final result %s", type, finalResult));
        if (type == TYPE_HIGH) {
            highConfigStr = finalResult;
        } else if (type == TYPE_DEFAULT) {
            defaultConfigStr = finalResult;
        }
        if (!TextUtils.isEmpty(finalResult)) {
            if (type == TYPE_HIGH) {
                highConfig =
                        (BaseConfigResp) GsonUtils.fromJson(finalResult, highConfigRespClass);
            } else if (type == TYPE_DEFAULT) {
                defaultConfig =
                        (BaseConfigResp) GsonUtils.fromJson(finalResult, defaultConfigRespClass);
            }
            notifyListener(type);
        }
        if (callback != null) {
            callback.onSuccess();
        }
    }

    /**
     * Picks the request by type and chooses the app or non-app endpoint by isApp. On success the
     * observer hands the JSON to wrap; on error it only calls onFailed and leaves the stored
     * config untouched.
     */
    private void syncConfigReal(final int type, final Callback resultCallback, boolean isApp) {
        if (type != TYPE_HIGH) {
            BaseRespV2Observer observer = new BaseRespV2Observer<String>() {
                @Override
                public void onError(String code, String msg) {
                    AdapterCore.getLogHandler().e(TAG, "getDefaultConfig onError(" + code + ", msg:" + msg + ")");
                    if (resultCallback != null) {
                        resultCallback.onFailed();
                    }
                }

                @Override
                public void onSuccess(String configJson) {
                    AdapterCore.getLogHandler().d(TAG, "getDefaultConfig onSuccess:" + configJson);
                    wrap(configJson, ConfigManager.TYPE_DEFAULT, resultCallback);
                }
            };

            if(isApp){
                ConfigBiz.getDefaultConfigApp().subscribe(observer);
            }else {
                ConfigBiz.getDefaultConfig().subscribe(observer);
            }

        }  else {
            //TYPE_HIGH
            BaseRespV2Observer observer = new BaseRespV2Observer<String>() {
                @Override
                public void onError(String code, String msg) {
                    AdapterCore.getLogHandler().e(TAG, "getHighConfig onError(" + code + ", msg:" + msg + ")");
                    if (resultCallback != null) {
                        resultCallback.onFailed();
                    }
                }

                @Override
                public void onSuccess(String configJson) {
                    AdapterCore.getLogHandler().d(TAG, "getHighConfig onSuccess:" + configJson);

                    wrap(configJson, ConfigManager.TYPE_HIGH, resultCallback);
                }
            };
            if(isApp){
                ConfigBiz.getHighConfigApp().subscribe(observer);
            }else {
                ConfigBiz.getHighConfig().subscribe(observer);
            }

        }
    }

    @SuppressLint("CheckResult")
    private void wrap(String configJson, final int type, final Callback callback) {
        Single.just(configJson).flatMap(
                newJson -> {
                    AdapterCore.getLogHandler().d(TAG,
                            String.format("type %s new result onSuccess: %s", type, newJson));
                    // The previous value comes from memory, so after deleteConfig, or before
                    // initConfig, the merge starts from null.
                    String old = type == TYPE_HIGH ? highConfigStr : defaultConfigStr;
                    String result = MergeObjectUtils.combineJson(old, newJson);
                    AdapterCore.getLogHandler().d(TAG,
                            String.format("type %s, new result after: %s", type, result));
                    setConifg(type, result);
                    return Single.just(result);
                }).subscribeOn(Schedulers.io()).observeOn(
                AndroidSchedulers.mainThread()).subscribe(
                finalResult -> {
                    try {
                        applyFinalResult(type, callback, finalResult);
                    } catch (Exception e) {
                        reportWrapError(callback, e);
                    }
                }, throwable -> reportWrapError(callback, throwable));
    }

    private void reportWrapError(Callback callback, Throwable throwable) {
        AdapterCore.getLogHandler().e(TAG, "wrap error: " + throwable);
        if (callback != null) {
            callback.onFailed();
        }
    }

    public void addListener(String key, ConfigListener configListener) {
        if (configListener != null) {
            AdapterCore.getLogHandler().d(TAG, "addListener:" + key);
            this.map.put(key, configListener);
        }
    }

    /**
     * Clears both sets in memory and in the cache without notifying listeners. The default entry
     * removed is the one for the user id current at call time.
     */
    public void deleteConfig() {
        AdapterCore.getLogHandler().v(TAG, "deleteConfig when change env");
        highConfig = null;
        defaultConfig = null;
        highConfigStr = null;
        defaultConfigStr = null;
        if(cacheInterface == null){
            AdapterCore.getLogHandler().e(TAG, "cacheInterface is null");
            return;
        }
        // If no cache handle exists yet, it is created so cached entries are removed as well.
        if(mmkv == null){
            mmkv = cacheInterface.newCache();
        }
        cacheInterface.delete(mmkv, getHighKey());
        cacheInterface.delete(mmkv, getDefaultKey());
    }

    /**
     * Drops only the parsed default object; defaultConfigStr and the cache entry are kept.
     */
    public void eraseUserInfo() {
        if(defaultConfig != null){
            AdapterCore.getLogHandler().v(TAG, "delete default config when logout");
            this.defaultConfig = null;
        }
    }

    /**
     * Returns an empty string when no back end is set; otherwise returns whatever the back end
     * reads for the key of the given type.
     */
    public String getConfigFromCache(int type){
        if(cacheInterface == null){
            AdapterCore.getLogHandler().e(TAG, "cacheInterface is null");
            return "";
        }
        if(mmkv == null){
            mmkv = cacheInterface.newCache();
        }
        if(type == TYPE_HIGH){
            return cacheInterface.read(mmkv, getHighKey());
        } else {
            return cacheInterface.read(mmkv, getDefaultKey());
        }
    }

    public BaseConfigResp getDefaultConfig() {
        return this.defaultConfig;
    }

    public Class<?> getDefaultConfigRespClass() {
        return this.defaultConfigRespClass;
    }

    public String getDefaultConfigStr() {
        return this.defaultConfigStr;
    }

    public BaseConfigResp getHighConfig() {
        return ConfigManager.this.highConfig;
    }

    public Class<?> getHighConfigRespClass() {
        return this.highConfigRespClass;
    }

    public String getHighConfigStr() {
        return this.highConfigStr;
    }

    public ConfigManager initAppId(@NonNull String appId) {
        ConfigBiz.setAppId(appId);
        return this;
    }

    /**
     * Parses with the class from initConfigClass, which must therefore be set first. When the
     * cache holds nothing, the previously parsed object is kept. Listeners are notified even when
     * nothing was parsed.
     */
    public void initConfig(final int type) {
        AdapterCore.getLogHandler().d(TAG, "initConfig:" + type);
        if (type == TYPE_HIGH) {
            highConfigStr =  getConfigFromCache(TYPE_HIGH);
            if(!TextUtils.isEmpty(highConfigStr)){
                AdapterCore.getLogHandler().v(TAG, "getHighConfig:" + highConfigStr);
                highConfig = (BaseConfigResp) GsonUtils.fromJson(highConfigStr, highConfigRespClass);
            }
        } else {
            defaultConfigStr = getConfigFromCache(TYPE_DEFAULT);
            if(!TextUtils.isEmpty(defaultConfigStr)){
                AdapterCore.getLogHandler().v(TAG, "getDefaultConfig:" + defaultConfigStr);
                defaultConfig = (BaseConfigResp) GsonUtils.fromJson(defaultConfigStr, defaultConfigRespClass);
            }
        }
        notifyListener(type);

    }

    public ConfigManager initConfigClass(Class<?> highConfigRespClass, Class<?> defaultConfigRespClass) {
        this.highConfigRespClass = highConfigRespClass;
        this.defaultConfigRespClass = defaultConfigRespClass;
        return this;
    }

    public ConfigManager initUrl(@NonNull String url, @NonNull String secondaryUrl) {
        ConfigBiz.setUrl(url, secondaryUrl);
        return this;
    }

    /**
     * Iterates over a snapshot of the keys, so listeners may add or remove entries during the
     * loop; a key removed meanwhile yields null and is skipped.
     */
    public void notifyListener(int type) {
        if (!this.map.isEmpty()) {
            for (String key : new ArrayList<>(this.map.keySet())) {
                ConfigListener configListener = this.map.get(key);
                AdapterCore.getLogHandler().d(TAG,
                        "notifyListener:" + key + "   type:" + type);
                if (configListener != null) {
                    configListener.newConfigRefresh(type);
                }
            }
        }
    }

    public void removeListener(String key) {
        AdapterCore.getLogHandler().d(TAG, "removeListener:" + key);
        this.map.remove(key);
    }

    public <T, K> void setCacheInterface(ICacheInterface<T, K> cacheInterface) {
        this.cacheInterface = cacheInterface;
    }

    /**
     * Writes the raw string under the key for the type; wrap calls this on an io thread.
     */
    public void setConifg(int type, String config) {
        if(cacheInterface == null){
            AdapterCore.getLogHandler().e(TAG, "cacheInterface is null");
            return;
        }
        if(mmkv == null){
            mmkv = cacheInterface.newCache();
        }
        if (type == TYPE_HIGH) {
            AdapterCore.getLogHandler().d(TAG, "TYPE_HIGH setconfig:" + getHighKey() + "   " + config);
            cacheInterface.save(mmkv, getHighKey(), config);
        } else {
            AdapterCore.getLogHandler().d(TAG, "TYPE_DEFAULT setconfig:" + getDefaultKey() + "   " + config);
            cacheInterface.save(mmkv, getDefaultKey(), config);
        }
    }

    public void setGetDFPRetryCount(int retryCount) {
        ConfigBiz.setGetDFPRetryCount(retryCount);
    }
    public void syncConfig(int type) {
        syncConfig(type, null);
    }

    public void syncConfigApp(int type) {
        syncConfigApp(type, null);
    }

    public void syncConfig(int type, Callback resultCallback) {
        syncConfig(type, resultCallback, false);
    }

    public void syncConfigApp(int type, Callback resultCallback) {
        syncConfig(type, resultCallback, true);
    }

    public interface Callback {
        void onFailed();

        void onSuccess();
    }

    /**
     * From the main thread the request is moved to a light thread; from any other thread it starts
     * on the caller's thread.
     */
    private void syncConfig(int type, Callback resultCallback, boolean isApp) {
        if (ThreadManager.isMainThread()) {
            ThreadManager.runOnLightThread(() -> {
                syncConfigReal(type, resultCallback, isApp);
            });
        } else {
            syncConfigReal(type, resultCallback, isApp);
        }
    }

    private String getHighKey() {
        return HIGH + "config";
    }
}
