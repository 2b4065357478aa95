package com.dalveren.react.sdk.bridge.modules.base;

import com.facebook.react.bridge.LifecycleEventListener;
import com.facebook.react.bridge.ReactApplicationContext;

/**
 * A {@link ReactBaseModule} that hands the host's resume, pause and destroy to its helper.
 */
public abstract class ReactBaseLifecycleModule<H extends ReactBaseModuleHelper> extends ReactBaseModule<H>
        implements LifecycleEventListener {

    public ReactBaseLifecycleModule(ReactApplicationContext reactContext) {
        super(reactContext);
        reactContext.addLifecycleEventListener(this);
    }

    private HelperLifecycleListener listener() {
        H helper = getHelper();
        return helper instanceof HelperLifecycleListener ? (HelperLifecycleListener) helper : null;
    }

    @Override
    public void onHostResume() {
        HelperLifecycleListener l = listener();
        if (l != null) l.onResume();
    }

    @Override
    public void onHostPause() {
        HelperLifecycleListener l = listener();
        if (l != null) l.onPause();
    }

    @Override
    public void onHostDestroy() {
        HelperLifecycleListener l = listener();
        if (l != null) l.onDestroy();
    }
}
