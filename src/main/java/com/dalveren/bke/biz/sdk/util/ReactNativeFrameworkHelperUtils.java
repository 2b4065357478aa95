/*
 * Keeps the ReactInstanceManager and ReactContext stored in ReactApi pointing at the manager the
 * host module provider currently holds. It reads the stored manager, then the host's normal or V2
 * manager. It returns early when the host's manager is null, is the same object as the stored one,
 * or has no current context. Otherwise it replaces the manager first and then the context taken
 * from that same manager, so the two stay matched.
 */
package com.dalveren.bke.biz.sdk.util;

import android.annotation.SuppressLint;

import com.facebook.react.ReactInstanceManager;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.reactframework.api.ReactApi;
import com.dalveren.sdk.SdkHostModules;

public class ReactNativeFrameworkHelperUtils {

    private static final String TAG = "ReactNativeFrameworkUtils";

    /**
     * 判断react framework #ReactInstanceManager 是否更新
     * <p>
     * 保证 #ReactInstanceManager、#ReactContext 是同一对象
     * 且不为空
     */
    @SuppressLint("VisibleForTests")
    public static void updateReactFrameworkIfNeed(boolean useV2) {

        // This is compared below by reference (==), not equals, so only a different object causes
        // an update.
        Object reactInstanceManagerObj =
                ReactApi.getInstance().react().reactInstanceManager().get();
        // useV2 picks which manager class is read from SdkHostModules; both branches follow the
        // same steps.
        if (!useV2) {
            ReactInstanceManager latestReactInstanceManager =
                    SdkHostModules.getInstance().reactInstanceManagerProvider.getReactInstanceManager();
            if (latestReactInstanceManager == null) {
                AdapterCore.getLogHandler().e(TAG,
                        "[updateReactFrameworkIfNeed] reactInstanceManager is null !");
                return;
            }

            if (latestReactInstanceManager == reactInstanceManagerObj) {
                AdapterCore.getLogHandler().d(TAG,
                        "[updateReactFrameworkIfNeed] reactInstanceManager == reactInstanceManagerObj dont need process");
                return;
            }

            // Checking the context before any update means the manager and context are either both
            // replaced or both left alone. A manager without a context yet leaves ReactApi
            // unchanged, so a later call can retry.
            if (latestReactInstanceManager.getCurrentReactContext() == null) {
                AdapterCore.getLogHandler().d(TAG,
                        "[updateReactFrameworkIfNeed] reactInstanceManager.getCurrentReactContext is null");
                return;
            }
            // The manager is replaced first, then the context from that same manager.
            ReactApi.getInstance().react().reactInstanceManager().updateReactInstanceManager(latestReactInstanceManager);

            ReactApi.getInstance().react().bridge().reactContext().updateReactContext(
                    latestReactInstanceManager.getCurrentReactContext());
            AdapterCore.getLogHandler().d(TAG,
                    "[updateReactFrameworkIfNeed] ReactApi updateReactFrameworkIfNeed !, isRenamed is false");
        } else {
            // Same checks and update order as the branch above, using the host's V2 manager.
            ReactInstanceManager reactInstanceManagerV2 =
                    SdkHostModules.getInstance().reactInstanceManagerProvider.getReactInstanceManagerV2();

            if (reactInstanceManagerV2 == null) {
                AdapterCore.getLogHandler().e(TAG,
                        "[updateReactFrameworkIfNeed] reactInstanceManager is null !");
                return;
            }

            if (reactInstanceManagerObj == reactInstanceManagerV2) {
                AdapterCore.getLogHandler().d(TAG,
                        "[updateReactFrameworkIfNeed] reactInstanceManagerV2 == reactInstanceManagerObj dont need process");
                return;
            }

            if (reactInstanceManagerV2.getCurrentReactContext() == null) {
                AdapterCore.getLogHandler().d(TAG,
                        "[updateReactFrameworkIfNeed] reactInstanceManagerV2.getCurrentReactContext is null");
                return;
            }
            ReactApi.getInstance().react().reactInstanceManager().updateReactInstanceManager(reactInstanceManagerV2);

            ReactApi.getInstance().react().bridge().reactContext().updateReactContext(
                    reactInstanceManagerV2.getCurrentReactContext());
            AdapterCore.getLogHandler().d(TAG,
                    "[updateReactFrameworkIfNeed] ReactApi updateReactFrameworkIfNeed !, isRenamed is true");
        }
    }
}
