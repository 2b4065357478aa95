/*
 * Installs one shared ReactNativeFrameworkProviderImpl into ReactApi, unless ReactApi reports it
 * is no longer using the origin framework. Either way, ReactNativeFrameworkHelperUtils is then
 * asked to update the framework. The provider is created lazily under the class lock, and every
 * later call reuses it.
 */
package com.dalveren.bke.biz.sdk.rename.helper;

import android.annotation.SuppressLint;

import com.dalveren.bke.biz.sdk.util.ReactNativeFrameworkHelperUtils;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.reactframework.api.ReactApi;
import com.dalveren.bke.lib.reactframework.impl.v073.ReactNativeFrameworkProviderImpl;

public class ReactNativeFrameworkHelperV2 {

    private static final String TAG = "ReactNativeFrameworkHel";

    private volatile static ReactNativeFrameworkProviderImpl reactNativeFrameworkProvider;

    /**
     * Being synchronized makes the null check and the creation one step, so concurrent first
     * callers still share a single instance.
     */
    public static synchronized ReactNativeFrameworkProviderImpl getReactNativeFrameworkProviderImpl() {
        if (reactNativeFrameworkProvider == null) {
            reactNativeFrameworkProvider = new ReactNativeFrameworkProviderImpl();
        }
        return reactNativeFrameworkProvider;
    }

    @SuppressLint("VisibleForTests")
    public static void initReactFramework() {
        try {
            // 未使用原版RN时说明073框架已初始化
            if (!ReactApi.getInstance().usingOriginRN()) {
                AdapterCore.getLogHandler().d(TAG, "already init 073, don't need process");
                // The update also runs on this early return, so both paths end with
                // updateReactFrameworkIfNeed(true).
                ReactNativeFrameworkHelperUtils.updateReactFrameworkIfNeed(true);
                return;
            }
        } catch (Exception e) {
            // If the check throws, the error is only logged, and init proceeds as though the
            // origin framework were in use.
            AdapterCore.getLogHandler().d(TAG, "[can ignore] Exception is " + e.getMessage());
        }

        AdapterCore.getLogHandler().d(TAG, "init 073 react framework");
        // Passes the shared provider, the same instance that later callers of
        // getReactNativeFrameworkProviderImpl receive.
        ReactApi.getInstance().init(getReactNativeFrameworkProviderImpl());
        ReactNativeFrameworkHelperUtils.updateReactFrameworkIfNeed(true);
    }
}
