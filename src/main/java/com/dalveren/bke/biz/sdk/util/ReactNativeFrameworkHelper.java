/*
 * Keeps one lazily created ReactNativeFrameworkProviderImpl and uses it to set up ReactApi.
 * initReactFramework checks whether ReactApi already uses origin RN and, if so, skips init.
 * Otherwise it first initializes ReactApi with the shared provider. Both paths end with the non-V2
 * sync in ReactNativeFrameworkHelperUtils.
 */
package com.dalveren.bke.biz.sdk.util;

import android.annotation.SuppressLint;

import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.reactframework.api.ReactApi;
import com.dalveren.bke.lib.reactframework.impl.v063.ReactNativeFrameworkProviderImpl;

public class ReactNativeFrameworkHelper {

    private static final String TAG = "ReactNativeFrameworkHel";

    /**
     * 保证同一 ReactNativeFrameworkProviderImpl 对象
     */
    public static synchronized ReactNativeFrameworkProviderImpl getReactNativeFrameworkProviderImpl() {
        if (reactNativeFrameworkProvider == null) {
            reactNativeFrameworkProvider = new ReactNativeFrameworkProviderImpl();
        }
        return reactNativeFrameworkProvider;
    }

    /**
     * volatile, together with the synchronized getter, means at most one provider is created and
     * every thread sees the same instance.
     */
    private volatile static ReactNativeFrameworkProviderImpl reactNativeFrameworkProvider;

    /**
     * 初始化reactframework必要的调用
     */
    @SuppressLint("VisibleForTests")
    public static void initReactFramework() {
        // If the origin-RN check throws, the exception is logged and handled like a false result,
        // so init goes ahead.
        try {
            if (ReactApi.getInstance().usingOriginRN()) {
                AdapterCore.getLogHandler().d(TAG, "already init 063, don't need process");
                // ReactApi is already set up, but its stored manager may still differ from the
                // host's, so it is synced before returning.
                ReactNativeFrameworkHelperUtils.updateReactFrameworkIfNeed(false);
                return;
            }
        } catch (Exception ignore) {
            AdapterCore.getLogHandler().d(TAG, "[can ignore] Exception is " + ignore.getMessage());
        }
        AdapterCore.getLogHandler().d(TAG, "init 063 react framework");
        ReactApi.getInstance().init(getReactNativeFrameworkProviderImpl());
        // The sync runs after init so that ReactApi refers to the host's current manager and
        // context.
        ReactNativeFrameworkHelperUtils.updateReactFrameworkIfNeed(false);
    }

}
