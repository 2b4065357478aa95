/*
 * Starts the SHPSSDK security SDK each time run is called, through initShopeeSecuritySDK. The
 * config string and poll period begin as embedded defaults. ConfigManager's high config replaces
 * them when it holds a non-empty config or an in-range period. The built SDK reports back through
 * an SpsCallback that holds this task, and it is handed ThreadManager's IO pool.
 */
package com.dalveren.bke.biz.sdk.task;

import android.text.TextUtils;

import com.dalveren.bke.lib.compactmodule.HighConfigResp;
import com.dalveren.bke.lib.config.ConfigManager;
import com.dalveren.bke.lib.config.net.BaseConfigResp;
import com.dalveren.bke.lib.log.SLog;
import com.dalveren.bke.lib.toolkit.AppProxy;
import com.dalveren.bke.lib.toolkit.executor.ThreadManager;
import com.dalveren.shpssdkbank.SHPSSDK;

public class InitSecurityTask {
    static String TAG = "InitSecurityTask";
    /**
     * Embedded config passed to the SDK whenever there is no high config or its configContent is
     * empty.
     */
    private static final String SHPSSDK_CONFIG = "eyJjb25maWdfaWQiOiAiMjAyNDEwMTVfNDYwMF9iYW5rX2lkIiwgImVuYWJsZSI6IHRydWUsICJ0dGwiOiA4NjQwMCwgImFwcGlkIjogMzAwM\n" +
            "SwgInN5c3RlbVJlcXVpcmUiOiBbMjEsIDIyLCAyMywgMjQsIDI1LCAyNiwgMjcsIDI4LCAyOSwgMzAsIDMxLCAzMiwgMzMsIDM0XSwgImNvbnR\n" +
            "lbnRfc2l6ZSI6IDI4OCwgImNvbnRlbnQiOiAiS1dJUGxmb3pUNlZybVZIaDJ3emZMeVRndVRteWF6RUVtTkJHOVl2Rk1lVjB2RXd1ZS8xNlhKRVlxU\n" +
            "HlteTlnZnZ6VDhRb29pazVQZnp1TTVnVC9PeFhEQW1oZmZvWThBdlUrWkNXT3BnZklPYlNJeWRWZzVsS2xHRzRrWVEyUFJERm1YM0thR0FBQ\n" +
            "zA2ZEJvUEdpRjJ3aEtxY0NlVlBaZGZ5czBycmhJNjJtM3BNTitjY01EMUMrVlZCUmN6M2l0YTkxWDFCL1ZxN0xnM0NZTVQybUlqZldsSlFBWk81K\n" +
            "1BvbG5oZU5VRGlZVTJRUT09IiwgImNvbnRlbnR0YWciOiAiTHBNRXdQcWkzdjJtZUpPOGZweVBrZz09In0=";

    private static final int DEFAULT_POLL_TIME = 3000;
    /**
     * Poll period given to the builder. It lives on the instance, so a value accepted on one call
     * stays for later calls even if a later config is out of range.
     */
    private int mPollPeriodMills = DEFAULT_POLL_TIME;


    public void initShopeeSecuritySDK() {
        String tempConfig = SHPSSDK_CONFIG;
        BaseConfigResp configResp = ConfigManager.getInstance().getHighConfig();
        if (configResp != null) {
            // Assumes any high config is a HighConfigResp whose banking_security_config is
            // non-null.
            HighConfigResp highConfigResp = (HighConfigResp) configResp;
            if (!TextUtils.isEmpty(highConfigResp.banking_security_config.configContent)) {
                tempConfig = highConfigResp.banking_security_config.configContent;
            }
            int securityPollPeriodMills = highConfigResp.banking_security_config.securityPollPeriodMills;
            SLog.d(TAG, "highConfigResp.banking_security_config.securityPollPeriodMills:" + securityPollPeriodMills);
            // Accepts only 1000 to 300000 ms (3000 / 3 to 3000 * 100). For example 500 is ignored
            // and the current period is kept, while 60000 replaces it.
            if (securityPollPeriodMills >= DEFAULT_POLL_TIME / 3 && securityPollPeriodMills <= DEFAULT_POLL_TIME * 100) {
                mPollPeriodMills = securityPollPeriodMills;
            }
        }

        String finalTempConfig = tempConfig;
        // The callback passed here is how control reaches SpsCallback; the built SDK object is not
        // stored by this task.
        new SHPSSDK.Builder(AppProxy.getInstance().getApplication())
                .poll(true)
                .pollPeriodMillis(mPollPeriodMills)
                .appId(3001)
                .setThreadPool(ThreadManager.getIoPool())
                .config(finalTempConfig)
                .callback(new SpsCallback(this))
                .build();
    }

    public void run() {
        initShopeeSecuritySDK();
    }

}
