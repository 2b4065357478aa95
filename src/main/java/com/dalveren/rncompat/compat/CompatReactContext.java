package com.dalveren.rncompat.compat;

import android.app.Activity;

import androidx.annotation.Nullable;

import com.facebook.react.bridge.ActivityEventListener;
import com.facebook.react.bridge.CatalystInstance;
import com.facebook.react.bridge.JavaScriptModule;
import com.facebook.react.bridge.LifecycleEventListener;
import com.facebook.react.bridge.ReactApplicationContext;

/**
 * The React context that compat modules are built on: it speaks for the host's
 * {@link ReactApplicationContext} (current activity, listeners, JS modules), so the same module
 * code runs on whichever React context the host hands in.
 */
public class CompatReactContext extends ReactApplicationContext {

    private final ReactApplicationContext base;

    public CompatReactContext(ReactApplicationContext base) {
        super(base.getApplicationContext() != null ? base.getApplicationContext() : base);
        this.base = base;
    }

    public ReactApplicationContext getBase() {
        return base;
    }

    @Nullable
    @Override
    public Activity getCurrentActivity() {
        return base.getCurrentActivity();
    }

    @Override
    public boolean hasCurrentActivity() {
        return base.hasCurrentActivity();
    }

    @Override
    public <T extends JavaScriptModule> T getJSModule(Class<T> jsInterface) {
        return base.getJSModule(jsInterface);
    }

    @Override
    public CatalystInstance getCatalystInstance() {
        return base.getCatalystInstance();
    }

    @Override
    public boolean hasActiveCatalystInstance() {
        return base.hasActiveCatalystInstance();
    }

    @Override
    public boolean hasActiveReactInstance() {
        return base.hasActiveReactInstance();
    }

    @Override
    public void addLifecycleEventListener(LifecycleEventListener listener) {
        base.addLifecycleEventListener(listener);
    }

    @Override
    public void removeLifecycleEventListener(LifecycleEventListener listener) {
        base.removeLifecycleEventListener(listener);
    }

    @Override
    public void addActivityEventListener(ActivityEventListener listener) {
        base.addActivityEventListener(listener);
    }

    @Override
    public void removeActivityEventListener(ActivityEventListener listener) {
        base.removeActivityEventListener(listener);
    }
}
