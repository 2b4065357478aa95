/*
 * Acts as the entry point to the bridge helpers, handing out an argument factory, a React context
 * and a UI-thread utility. Each accessor creates its implementation on the first call and caches
 * it in a field, so later calls on the same BridgeImpl return that same instance.
 */
package com.dalveren.bke.lib.reactframework.impl.v063.react.bridge;

import com.dalveren.bke.lib.reactframework.api.react.bridge.IArgument;
import com.dalveren.bke.lib.reactframework.api.react.bridge.IBridge;
import com.dalveren.bke.lib.reactframework.api.react.bridge.IReactContext;
import com.dalveren.bke.lib.reactframework.api.react.bridge.IUIThreadUtil;

public class BridgeImpl implements IBridge {

    /**
     * Each of these fields stays null until its accessor first runs.
     */
    private IArgument mArgument;
    private IReactContext mReactContext;
    private IUIThreadUtil mUIThreadUtil;

    public BridgeImpl() {
    }

    @Override
    public IArgument argument() {
        if (mArgument == null) {
            mArgument = new ArgumentImpl();
        }
        return mArgument;
    }

    @Override
    public IReactContext reactContext() {
        if (mReactContext == null) {
            mReactContext = new ReactContextImpl();
        }
        return mReactContext;
    }

    @Override
    public IUIThreadUtil uiThreadUtil() {
        if (mUIThreadUtil == null) {
            mUIThreadUtil = new UIThreadUtilImpl();
        }
        return mUIThreadUtil;
    }
}
