/*
 * Default dynamic-feature handler: all five module and React Native bundle calls do nothing. None
 * of them invokes the callback it is given, so a caller waiting on a callback gets no reply.
 */
package com.dalveren.bke.lib.abstractcore;

import android.app.Activity;

import com.dalveren.bke.lib.abstractcore.adapter.IDynamicFeatureHandler;

class DefaultDynamicFeatureHandler implements IDynamicFeatureHandler {

    @Override
    public void initDF(String moduleName, IDFHandlerCallback callback) {
        //empty implement
    }

    @Override
    public void downloadDF(Activity activity, String moduleName, IDFHandlerCallback callback) {
        //empty implement
    }

    @Override
    public void getDFStatues(String moduleName, IDFHandlerCallback callback) {
        //empty implement
    }

    @Override
    public void downloadRNBundles(String bundleName, IDFRnHandlerCallback callback) {
        //empty implement
    }

    @Override
    public void getRNBundleStatues(String bundleName, IDFRnHandlerCallback callback) {
        //empty implement
    }
}
