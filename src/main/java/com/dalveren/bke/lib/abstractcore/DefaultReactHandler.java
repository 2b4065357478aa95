/*
 * Default React Native hook: no instance manager or context is available, and the native module
 * and view manager lookups each return a new empty list.
 */
package com.dalveren.bke.lib.abstractcore;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.uimanager.ViewManager;
import com.dalveren.bke.lib.abstractcore.adapter.IReactAdapterHandler;

import java.util.ArrayList;
import java.util.List;

class DefaultReactHandler implements IReactAdapterHandler {

    @Override
    public ReactInstanceManager reactInstanceManager() {
        return null;
    }

    @Override
    public ReactContext getReactContext() {
        return null;
    }

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        // A fresh list is built on each call, so a caller may add to it without affecting later
        // calls.
        return new ArrayList<>();
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        return new ArrayList<>();
    }
}
