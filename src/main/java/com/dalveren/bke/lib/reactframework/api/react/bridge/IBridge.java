package com.dalveren.bke.lib.reactframework.api.react.bridge;

import com.dalveren.bke.lib.reactframework.api.react.bridge.IArgument;
import com.dalveren.bke.lib.reactframework.api.react.bridge.IReactContext;
import com.dalveren.bke.lib.reactframework.api.react.bridge.IUIThreadUtil;

/**
 * Version-neutral React Native API; the build's React Native implements it in impl.
 */
public interface IBridge {
    IArgument argument();
    IReactContext reactContext();
    IUIThreadUtil uiThreadUtil();
}
