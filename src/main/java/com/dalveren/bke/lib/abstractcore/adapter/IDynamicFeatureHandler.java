package com.dalveren.bke.lib.abstractcore.adapter;

import android.app.Activity;

/**
 * Dynamic feature modules and RN bundles that are downloaded on demand.
 */
public interface IDynamicFeatureHandler {
    interface IDFHandlerCallback {
        void downloadResult(boolean success);
        void dfResult(int status);
        void initCallback();
    }

    interface IDFRnHandlerCallback {
        void rnBundleResult(boolean success);
    }

    void initDF(String moduleName, IDFHandlerCallback callback);
    void downloadDF(Activity activity, String moduleName, IDFHandlerCallback callback);
    void getDFStatues(String moduleName, IDFHandlerCallback callback);
    void downloadRNBundles(String bundleName, IDFRnHandlerCallback callback);
    void getRNBundleStatues(String bundleName, IDFRnHandlerCallback callback);
}
