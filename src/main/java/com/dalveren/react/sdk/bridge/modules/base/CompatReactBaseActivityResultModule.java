package com.dalveren.react.sdk.bridge.modules.base;

import com.dalveren.rncompat.compat.CompatReactContext;

/**
 * {@link ReactBaseActivityResultModule} built on a {@link CompatReactContext}.
 */
public abstract class CompatReactBaseActivityResultModule<H extends ReactBaseModuleHelper> extends ReactBaseActivityResultModule<H> {

    private final CompatReactContext compatReactApplicationContext;

    public CompatReactBaseActivityResultModule(CompatReactContext reactContext) {
        super(reactContext);
        this.compatReactApplicationContext = reactContext;
    }

    public CompatReactContext getCompatReactApplicationContext() {
        return compatReactApplicationContext;
    }
}
