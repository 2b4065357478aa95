package com.dalveren.bke.lib.abstractcore.adapter;

import android.content.Context;

import com.dalveren.bke.lib.reactframework.api.react.IReactInstanceManager;
import com.dalveren.bke.lib.reactframework.api.react.bridge.IReactContext;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.List;

/**
 * The React host of the app as the bank library sees it, and the modules that the host adds.
 */
public interface IReactAdapterHandler {
    ReactInstanceManager reactInstanceManager();
    IReactInstanceManager reactInstanceManagerImpl();
    ReactContext getReactContext();
    IReactContext getReactContextImpl();
    List<NativeModule> createNativeModules(ReactApplicationContext reactContext);
    List<ViewManager> createViewManagers(ReactApplicationContext reactContext);
    List createNativeModulesV2(Context context);
    List createViewManagers(Context context);
}
