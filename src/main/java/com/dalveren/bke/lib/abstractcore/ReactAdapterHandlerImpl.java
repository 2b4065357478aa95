/*
 * Provides React Native integration hooks: the raw ReactContext and ReactInstanceManager getters
 * return null, while the I-prefixed wrapper getters and the Context-based factories delegate to
 * ReactAdapterUtils with this object. The ReactApplicationContext factories return a new empty
 * list on each call, so no native modules or view managers are registered through them.
 */
package com.dalveren.bke.lib.abstractcore;

import android.content.Context;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.uimanager.ViewManager;
import com.dalveren.bke.lib.abstractcore.adapter.IReactAdapterHandler;
import com.dalveren.bke.lib.abstractcore.adapter.ReactAdapterUtils;
import com.dalveren.bke.lib.reactframework.api.react.IReactInstanceManager;
import com.dalveren.bke.lib.reactframework.api.react.bridge.IReactContext;

import java.util.ArrayList;
import java.util.List;

/**
 * React Adapter 适配器类
 */
class ReactAdapterHandlerImpl implements IReactAdapterHandler {
    @Override
    public ReactContext getReactContext() {
        return null;
    }

    @Override
    public IReactContext getReactContextImpl() {
        return ReactAdapterUtils.getReactContextImpl(this);
    }

    @Override
    public ReactInstanceManager reactInstanceManager() {
        return null;
    }

    @Override
    public IReactInstanceManager reactInstanceManagerImpl() {
        return ReactAdapterUtils.reactInstanceManagerImpl(this);
    }

    /**
     * ReactApplicationContext is a Context subclass, so a caller whose argument is statically a
     * ReactApplicationContext selects this overload and gets the empty list, not the
     * ReactAdapterUtils result of the Context overload.
     */
    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        return new ArrayList<>();
    }


    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        return new ArrayList<>();
    }

    @Override
    public List createNativeModulesV2(Context context) {
        return ReactAdapterUtils.createNativeModulesV2(this, context);
    }

    @Override
    public List createViewManagers(Context context) {
        return ReactAdapterUtils.createViewManagers(this, context);
    }
}
