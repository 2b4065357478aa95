/*
 * Process-wide holder of the current EnvConfig, kept in a static volatile field that is replaced
 * whole and never edited in place. Disk reads and writes go through an EnvManageCallback. init,
 * updateEnvConfigFromDisk and writeConfigToDisk only log a warning and needToUpdate returns false
 * until that callback is set. getGlobalEnvConfig hands out deep copies, so callers cannot alter
 * the shared config.
 */
package com.dalveren.bke.lib.net.env;

import com.dalveren.bke.lib.abstractcore.AdapterCore;

public class EnvManager {
    private static volatile EnvConfig mGlobalEnvConfig = new EnvConfig();
    public static final String HTTP_PREFIX = "http://";
    public static final String HTTPS_PREFIX = "https://";
    public final static String TAG = "EnvManager";

    private EnvManageCallback mCallback;
    private static volatile EnvManager singleInstance;

    public static final String ENV_KEY = "envConfig";

    /**
     * Double-checked locking; the volatile field makes sure a thread that skips the lock sees a
     * fully built instance.
     */
    public static EnvManager getInstance() {
        if (singleInstance == null) {
            synchronized (EnvManager.class) {
                if (singleInstance == null) {
                    singleInstance = new EnvManager();
                }
            }
        }
        return singleInstance;
    }

    /**
     * The copy is taken under the same lock the writers use, so it never mixes two configs.
     */
    public EnvConfig getGlobalEnvConfig() {
        EnvConfig envConfigCopy;
        synchronized (this) {
            envConfigCopy = mGlobalEnvConfig.deepCopy();
        }
        return envConfigCopy;
    }

    /**
     * 规则
     * 1、share中的envConfig相等，全局相等，则相等，否则需要更新
     * 2、share中的envConfig和全局中的不相等，则switch
     * 3、如果share中的和全局相等，但全局中和src不相等，则更新，否则不需要更新
     */
    public boolean needToUpdate(EnvConfig srcEnvConfig) {
        // Returns false when there is no callback or no src. If the disk copy is null or differs
        // from memory, it returns true. If disk and memory match, it returns true only when src
        // differs from them. Example: memory and disk both have room 1; a src with room 2 gives
        // true, and a src with room 1 gives false.
        if (mCallback != null && srcEnvConfig != null) {
            synchronized (this) {
                EnvConfig currentEnvConfig = EnvManager.mGlobalEnvConfig;
                EnvConfig shareEnvConfig = mCallback.readFromDisk();
                if (currentEnvConfig != null && shareEnvConfig != null) {
                    if (!currentEnvConfig.equal(shareEnvConfig)) {
                        return true;
                    } else {
                        return !currentEnvConfig.equal(srcEnvConfig);
                    }
                } else {
                    return true;
                }
            }
        } else {
            return false;
        }
    }

    /**
     * init启动时调用
     */
    public void init() {
        updateEnvConfigFromDisk();
    }

    public void setEnvManageCallback(EnvManageCallback callback) {
        mCallback = callback;
    }

    private EnvManager() {
    }

    /**
     * 从磁盘读取配置并更新全局配置
     */
    public void updateEnvConfigFromDisk() {
        if (mCallback == null) {
            AdapterCore.getLogHandler().w(TAG, "You need init EnvManageCallback to read from disk");
            return;
        }
        synchronized (this) {
            EnvConfig shareEnvConfig = mCallback.readFromDisk();
            // A missing disk config leaves the current global config as it is.
            if (shareEnvConfig == null) {
                return;
            }
            mGlobalEnvConfig = shareEnvConfig;
        }
    }

    /**
     * 写入磁盘，needSwitch 为 true 时同时切换全局配置
     */
    public void writeConfigToDisk(EnvConfig newEnv, boolean needSwitch) {
        if (newEnv == null) {
            AdapterCore.getLogHandler().w(TAG, "you can't write null Config");
            return;
        }
        // The disk write happens first. With needSwitch false only the disk changes, and the new
        // values take effect at the next updateEnvConfigFromDisk. With true, newEnv itself becomes
        // the global object, not a copy of it.
        synchronized (this) {
            if (mCallback != null) {
                mCallback.writeToDisk(newEnv);
                if (needSwitch) {
                    mGlobalEnvConfig = newEnv;
                }
            } else {
                AdapterCore.getLogHandler().w(TAG, "You need init EnvManageCallback Firstly");
            }
        }
    }

}
