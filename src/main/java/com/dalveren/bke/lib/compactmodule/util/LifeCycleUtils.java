package com.dalveren.bke.lib.compactmodule.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Tells one callback, per application, of each page that is created next; registering again
 * replaces it, unregister drops it.
 */
public final class LifeCycleUtils {

    public interface ILifeCycleCallback {
        void onCrateCallback(Activity activity);
    }

    private static final Map<Application, Application.ActivityLifecycleCallbacks> REGISTERED = new WeakHashMap<>();

    private LifeCycleUtils() {
    }

    public static synchronized void register(Application application, ILifeCycleCallback callback) {
        if (application == null || callback == null) {
            return;
        }
        unregister(application);
        Application.ActivityLifecycleCallbacks callbacks = new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                callback.onCrateCallback(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        };
        REGISTERED.put(application, callbacks);
        application.registerActivityLifecycleCallbacks(callbacks);
    }

    public static synchronized void unregister(Application application) {
        Application.ActivityLifecycleCallbacks callbacks = application == null ? null : REGISTERED.remove(application);
        if (callbacks != null) {
            application.unregisterActivityLifecycleCallbacks(callbacks);
        }
    }
}
