package com.dalveren.bke.lib.reactframework.api.callbacks;

import com.facebook.react.bridge.ReactContext;
import com.dalveren.bke.lib.reactframework.api.react.bridge.IReactContext;

/**
 * Version-neutral React Native API; the build's React Native implements it in impl.
 */
public interface IReactInstanceEventListener {
    void onReactContextInitialized(ReactContext context);
    void onReactContextInitialized(IReactContext context);
}
