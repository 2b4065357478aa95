/*
 * Sets up the config manager for a high config and a default config, then registers a listener
 * under the key APP. Each high config it receives is applied to app features: fingerprint login,
 * certificate download, true time, long polling limits and risk checks. run wires in the classes,
 * URLs and app id, loads both configs, and caches their raw strings. The default config is only
 * logged.
 */
package com.dalveren.bke.biz.sdk.task;

import com.dalveren.bke.biz.sdk.cer.CertVerifyUtils;
import com.dalveren.bke.biz.sdk.config.DefaultConfigResp;
import com.dalveren.bke.biz.sdk.container.user.net.api.UserApiManager;
import com.dalveren.bke.biz.sdk.security.SecurityHelper;
import com.dalveren.bke.biz.sdk.util.ConfigUtils;
import com.dalveren.bke.lib.biometric.touchid.FingerManager;
import com.dalveren.bke.lib.compactmodule.HighConfigResp;
import com.dalveren.bke.lib.config.ConfigManager;
import com.dalveren.bke.lib.config.listener.ConfigListener;
import com.dalveren.bke.lib.log.SLog;
import com.dalveren.bke.lib.longpolling.LongPollingManager;
import com.dalveren.bke.lib.toolkit.AppProxy;
import com.dalveren.bke.lib.toolkit.truetime.TrueTimeControl;
import com.dalveren.bke.lib.toolkit.util.KeyStoreUtils;

public class InitLoadLocalConfigTask {
    private static final String TAG = "InitLoadLocalConfigTask";
    private static final String APPID = "YOUR_CONFIG_APP_ID";

    /**
     * Synchronized, so overlapping refreshes apply their settings one at a time. A null response
     * leaves every setting unchanged. A non-null one expects all of its nested config sections to
     * be present, because they are read directly.
     */
    public synchronized void handleConfig(final HighConfigResp resp) {
        SLog.d(TAG, "handleConfig:" + resp);
        if (resp == null) {
            return;
        }
        if (resp.banking_auth_config.isOpenBiometrics) {
            int fingerStatus = FingerManager.getFingerStatus(AppProxy.getInstance().getContext());
            // Status -2 (no fingerprint support) and -1 (no fingerprint enrolled) only log. Only
            // status 1 switches touch ID on. Any other status leaves the flag as it was.
            if (-2 == fingerStatus) {
                SLog.w(TAG, "当前设备不支持指纹功能");
            } else if (-1 == fingerStatus) {
                SLog.w(TAG, "当前系统没有可用的指纹，需要去设置");
            } else if (1 == fingerStatus) {
                SLog.w(TAG, "当前系统指纹功能可用 STATUS_USABLE");
                //当所有的准备都增强了，才会设置使用touchid功能
                AppProxy.getInstance().setEnableTouchIDFun(true);
            }
        } else {
            SLog.d(TAG, "close touch id by config");
            // Turning biometrics off in config always disables touch ID. The enabled branch above
            // can only switch it on.
            AppProxy.getInstance().setEnableTouchIDFun(false);
        }
        // The certificate download takes the whole response. It runs for every non-null high
        // config, whatever the biometrics setting is.
        CertVerifyUtils.downloadCer(resp);
        SLog.d(TAG, "will call setNeedShowThirdEntrance(true) by " +
                "isOpenShopeeConnect=" + resp.banking_auth_config.isOpenShopeeConnect);
        // The true time switch and both long polling limits are copied from their config sections
        // on every high config refresh.
        TrueTimeControl.setConfigSwitch(resp.banking_time_config.isTrueTime);
        LongPollingManager.get().setNormalRequestTime(resp.banking_longpoll_config.normalRequestLimit);
        LongPollingManager.get().setErrorRequestTime(resp.banking_longpoll_config.errorRequestLimit);
        SLog.d(TAG, "set risk enable by config:" + resp.banking_sdk_risk_config.risk_check_enable);
        // The risk check setting follows the config flag each time a high config is handled.
        SecurityHelper.getInstance().setNeedRisk(resp.banking_sdk_risk_config.risk_check_enable);
    }

    public void run() {
        SLog.d(TAG, "InitConfigTask");
        // The key store is initialised before any config is loaded.
        KeyStoreUtils.getInstance().init(AppProxy.getInstance().getContext(), "shopee");
        /**
         * 高区配置
         */
        ConfigManager.getInstance()
                .initConfigClass(HighConfigResp.class, DefaultConfigResp.class)
                .initUrl(UserApiManager.getInstance().getHighConfigUrl(),
                        UserApiManager.getInstance().getDefaultConfigUrl())
                .initAppId(APPID);
        // The listener is registered before the initConfig calls below, so refreshes raised by
        // those loads are not missed.
        ConfigManager.getInstance().addListener("APP", new ConfigListener() {
            @Override
            public void newConfigRefresh(int configType) {
                // Type 0 is the high config and drives handleConfig. Type 1 is the default config,
                // which is only logged.
                if (configType == 0) {
                    // 初始化完成的高区配置
                    HighConfigResp resp = (HighConfigResp) ConfigManager.getInstance().getHighConfig();
                    handleConfig(resp);
                } else if (configType == 1) {
                    // 初始化完成的低区配置
                    DefaultConfigResp defaultResp = (DefaultConfigResp) ConfigManager.getInstance().getDefaultConfig();
                    // Only the default config object is null-checked; its nested defaultConfig and
                    // moduleConfig are read directly.
                    if (defaultResp != null) {
                        SLog.d(TAG, "biometrics:" + defaultResp.defaultConfig.moduleConfig.biometrics);
                        SLog.d(TAG, "shopeeConnect:" + defaultResp.defaultConfig.moduleConfig.shopeeConnect);
                        SLog.d(TAG, "uid:" + defaultResp.defaultConfig.moduleConfig.uid);
                    } else {
                        SLog.w(TAG, "There is no default config～");
                    }
                }
            }
        });
        // initConfig包含低区初始化和高区初始化
        ConfigManager.getInstance().initConfig(0);
        // Both loads are requested before the raw strings are cached. The cache holds whatever
        // each config string is once these calls return.
        ConfigManager.getInstance().initConfig(1);
        //记下最后一次的数值
        ConfigUtils.setCachedConfigStr(ConfigManager.getInstance().getHighConfigStr(), ConfigManager.getInstance().getDefaultConfigStr());
    }

}
