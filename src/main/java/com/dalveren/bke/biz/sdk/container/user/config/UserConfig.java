/*
 * Reads the face-verification flags and timeouts and the PIN-login flag from the high-level config
 * that ConfigManager holds. Each accessor fetches the current config on every call, so its value
 * follows whatever ConfigManager last loaded. Each accessor also has its own fallback for when no
 * config is present.
 */
package com.dalveren.bke.biz.sdk.container.user.config;

import com.dalveren.bke.lib.compactmodule.HighConfigResp;
import com.dalveren.bke.lib.config.ConfigManager;
import com.dalveren.bke.lib.config.net.BaseConfigResp;

public class UserConfig {
    /**
     * 是否更新人脸模型
     *
     * @return true：代表更新 false：代表不更新
     */
    public static boolean isUpdateFacialModel() {
        HighConfigResp res = (HighConfigResp) ConfigManager.getInstance().getHighConfig();
        if (res == null) {
            return false;
        }
        return res.bankingFacialVerifyConfig.isUpdateModel;
    }

    /**
     * 获取是否开启pin登录
     */
    public static boolean isOpenPinLogin(){
        BaseConfigResp highConfig = ConfigManager.getInstance().getHighConfig();
        if (highConfig == null) {
            // With no config loaded, PIN login counts as enabled, unlike the face flags, which
            // fall back to false.
            return true;
        }

        return ((HighConfigResp) highConfig).banking_auth_config.isOpenPinLogin;
    }

    /**
     * 获取启明是否开启人机交互
     *
     * @return true：代表开启 false：代表关闭
     */
    public static boolean getAuroraEnableInteraction() {
        HighConfigResp res = getHighConfig();
        return res != null && res.bankingFacialVerifyConfig.enableInteraction;
    }

    /**
     * 获取通用配置
     *
     * @return 通用配置
     */
    public static HighConfigResp getHighConfig() {
        BaseConfigResp res = ConfigManager.getInstance().getHighConfig();
        // Returns null both when nothing is loaded and when the loaded response is another
        // BaseConfigResp subtype, so callers must null-check.
        if (res instanceof HighConfigResp) {
            return (HighConfigResp) res;
        }
        return null;
    }

    /**
     * 人脸接口超时连接时间
     *
     * @return 请求的超时连接时间
     */
    public static long getAuroraConnectTimeoutMillis() {
        HighConfigResp res = getHighConfig();
        // Returns -1 instead of a real timeout when no config is loaded; the read and write
        // getters below use the same fallback.
        return res == null ? -1 : res.bankingFacialVerifyConfig.connectTimeoutMillis;
    }

    /**
     * 人脸接口超时读取时间
     *
     * @return 请求的超时读取时间
     */
    public static long getAuroraReadTimeoutMillis() {
        HighConfigResp res = getHighConfig();
        return res == null ? -1 : res.bankingFacialVerifyConfig.readTimeoutMillis;
    }

    /**
     * 人脸接口超时写入时间
     *
     * @return 请求的超时写入时间
     */
    public static long getAuroraWriteTimeoutMillis() {
        HighConfigResp res = getHighConfig();
        return res == null ? -1 : res.bankingFacialVerifyConfig.writeTimeoutMillis;
    }
}
