package com.dalveren.react.sdk.bridge.modules.base;

import android.app.Activity;

import androidx.annotation.Nullable;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.dalveren.react.sdk.activity.IReactHost;

/**
 * A module whose state lives in a helper kept by the current host screen, created by
 * {@link #initHelper(IReactHost)} the first time the module is used from that screen.
 */
public abstract class ReactBaseModule<H extends ReactBaseModuleHelper> extends ReactContextBaseJavaModule {

    public ReactBaseModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    public abstract H initHelper(IReactHost host);

    @Nullable
    protected IReactHost getReactHost() {
        Activity activity = getCurrentActivity();
        return activity instanceof IReactHost ? (IReactHost) activity : null;
    }

    /**
     * The helper of the current host screen, or null when the current activity hosts no React view.
     */
    @SuppressWarnings("unchecked")
    @Nullable
    public H getHelper() {
        IReactHost host = getReactHost();
        if (host == null) {
            return null;
        }
        H helper = (H) host.getHelper(getName());
        if (helper == null) {
            helper = initHelper(host);
            host.putHelper(getName(), helper);
            if (helper instanceof HelperLifecycleListener) {
                ((HelperLifecycleListener) helper).onInit();
            }
        }
        return helper;
    }

    public boolean isMatchingReactTag(int reactTag) {
        IReactHost host = getReactHost();
        return host != null && host.getReactTag() == reactTag;
    }
}
