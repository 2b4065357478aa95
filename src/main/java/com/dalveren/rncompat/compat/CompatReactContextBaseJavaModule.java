package com.dalveren.rncompat.compat;

import com.facebook.react.bridge.ReactContextBaseJavaModule;

/**
 * A plain native module built on a {@link CompatReactContext}.
 */
public abstract class CompatReactContextBaseJavaModule extends ReactContextBaseJavaModule {

    public CompatReactContextBaseJavaModule(CompatReactContext reactContext) {
        super(reactContext);
    }
}
