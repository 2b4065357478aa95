/*
 * Supplies React Native with this package's native modules, caching the list and rebuilding it
 * only when the React application context changes. createNativeModules compares the context's
 * toString with the one seen on the previous call. A different value drops the cached list, so
 * ensureNativeModuleList builds a fresh module bound to the new context. No view managers are
 * provided.
 */
package com.dalveren.bke.biz.sdk.rn;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;
import com.dalveren.bke.biz.sdk.rn.module.SeaBankSdkModuleV2;
import com.dalveren.bke.lib.log.SLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SeabankSdkPackage implements ReactPackage {

    private static final String TAG = "SeabankSdkPackage";
    /**
     * 上次创建Module列表时的ReactContext，用于判断ReactContext是否改变
     */
    private volatile String contextStr;
    /**
     * Cached module list; null means the next createNativeModules call must build it again.
     */
    private volatile List<NativeModule> moduleList;

    private void ensureNativeModuleList(@NonNull ReactApplicationContext context) {
        // An existing list is reused, so repeated calls with the same context return the same
        // module instance.
        if (moduleList != null) {
            return;
        }
        SLog.d(TAG, "init module list");
        moduleList = new ArrayList<>();
        moduleList.add(new SeaBankSdkModuleV2(context));
    }

    @NonNull
    @Override
    public List<NativeModule> createNativeModules(@NonNull ReactApplicationContext reactApplicationContext) {
        SLog.d(TAG, "createNativeModules");
        /*
         * ReactContext改变时刷新Module列表
         */
        if (!TextUtils.isEmpty(contextStr) && !contextStr.equals(reactApplicationContext.toString())) {
            SLog.d(TAG, "react context changed! " + reactApplicationContext + ", origin contextStr: " + contextStr);
            /*
             * 将列表置空重新生成
             */
            moduleList = null;
        }
        // Recorded after the comparison so the next call compares against this context. On the
        // first call contextStr is still empty, so the change check above is skipped.
        contextStr = reactApplicationContext.toString();

        ensureNativeModuleList(reactApplicationContext);
        return moduleList;
    }

    @NonNull
    @Override
    public List<ViewManager> createViewManagers(@NonNull ReactApplicationContext reactApplicationContext) {
        return Collections.emptyList();
    }
}
