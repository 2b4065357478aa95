package com.dalveren.bke.lib.abstractcore.adapter;

import android.content.Context;

import com.dalveren.bke.lib.reactframework.api.ReactApi;
import com.dalveren.bke.lib.reactframework.api.react.IReactInstanceManager;
import com.dalveren.bke.lib.reactframework.api.react.bridge.IReactContext;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;

import java.util.ArrayList;
import java.util.List;

/**
 * The shared behaviour of IReactAdapterHandler: the version-neutral wrappers are those of
 * ReactApi, filled from the handler's own objects when ReactApi has none yet.
 */
public final class ReactAdapterUtils {
    private ReactAdapterUtils() {
    }

    public static IReactContext getReactContextImpl(IReactAdapterHandler handler) {
        IReactContext reactContext = ReactApi.getInstance().react().bridge().reactContext();
        if (reactContext.context() == null) {
            ReactContext own = handler.getReactContext();
            if (own != null) {
                reactContext.updateReactContext(own);
            }
        }
        return reactContext;
    }

    public static IReactInstanceManager reactInstanceManagerImpl(IReactAdapterHandler handler) {
        IReactInstanceManager instanceManager = ReactApi.getInstance().react().reactInstanceManager();
        if (instanceManager.get() == null) {
            ReactInstanceManager own = handler.reactInstanceManager();
            if (own != null) {
                instanceManager.updateReactInstanceManager(own);
            }
        }
        return instanceManager;
    }

    public static List createNativeModulesV2(IReactAdapterHandler handler, Context context) {
        return context instanceof ReactApplicationContext
                ? handler.createNativeModules((ReactApplicationContext) context) : new ArrayList<>();
    }

    public static List createViewManagers(IReactAdapterHandler handler, Context context) {
        return context instanceof ReactApplicationContext
                ? handler.createViewManagers((ReactApplicationContext) context) : new ArrayList<>();
    }
}
