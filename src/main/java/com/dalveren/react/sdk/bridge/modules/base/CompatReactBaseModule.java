package com.dalveren.react.sdk.bridge.modules.base;

import com.dalveren.rncompat.compat.CompatReactContext;

/**
 * {@link ReactBaseModule} built on a {@link CompatReactContext}.
 */
public abstract class CompatReactBaseModule<H extends ReactBaseModuleHelper> extends ReactBaseModule<H> {

    public CompatReactBaseModule(CompatReactContext reactContext) {
        super(reactContext);
    }
}
