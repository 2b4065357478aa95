package com.dalveren.react.sdk.bridge.modules.base;

import com.dalveren.rncompat.compat.CompatReactContext;

/**
 * {@link ReactBaseLifecycleModule} built on a {@link CompatReactContext}.
 */
public abstract class CompatReactBaseLifecycleModule<H extends ReactBaseModuleHelper> extends ReactBaseLifecycleModule<H> {

    public CompatReactBaseLifecycleModule(CompatReactContext reactContext) {
        super(reactContext);
    }
}
