/*
 * Reads whether unified KYC is enabled from the high config, logs the result and returns it.
 */
package com.dalveren.bke.biz.sdk.oneapp;

import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.compactmodule.HighConfigResp;
import com.dalveren.bke.lib.config.ConfigManager;
import com.dalveren.bke.lib.config.net.BaseConfigResp;

/**
 * oneapp配置管理类
 */
public class BizOneAppConfig {
    private static final String TAG = "BizOneAppConfig";

    // 统一kyc功能是否打开
    public static boolean isUkycConfigEnabled() {
        BaseConfigResp baseConfigResp = ConfigManager.getInstance().getHighConfig();

        boolean enabled = false;
        // When the config is absent or of another type, the result stays false.
        if (baseConfigResp instanceof HighConfigResp) {
            enabled = ((HighConfigResp) baseConfigResp).bankingOneAppConfig.unified_kyc_enabled;
        }

        AdapterCore.getLogHandler().d(TAG, "isUkycConfigEnabled: " + enabled);
        return enabled;
    }
}
