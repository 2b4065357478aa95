/*
 * Adapts a React Native ReactInstanceManager to the library's IReactInstanceManager interface.
 * Most methods check that a manager is present, then log and forward the call. When it is absent
 * they log an error and return a neutral value: null, "", an empty list or false. The manager
 * comes from the constructor or from updateReactInstanceManager. Library listeners and back-button
 * handlers are wrapped in Impl adapters. A map keyed by the listener's hashCode remembers which
 * adapter was registered, so the same adapter can later be removed. The current Activity is read
 * by reflection, and the current React context is looked up through the global ReactApi singleton.
 */
package com.dalveren.bke.lib.reactframework.impl.v063.react;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

import androidx.annotation.NonNull;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.bridge.ReactApplicationContext;
import com.dalveren.bke.lib.reactframework.api.ReactApi;
import com.dalveren.bke.lib.reactframework.api.callbacks.IDefaultHardwareBackBtnHandler;
import com.dalveren.bke.lib.reactframework.api.callbacks.IReactInstanceEventListener;
import com.dalveren.bke.lib.reactframework.api.log.ReactApiLog;
import com.dalveren.bke.lib.reactframework.api.react.IReactInstanceManager;
import com.dalveren.bke.lib.reactframework.api.react.bridge.IReactContext;
import com.dalveren.bke.lib.reactframework.impl.v063.callbacks.DefaultHardwareBackBtnHandlerImpl;
import com.dalveren.bke.lib.reactframework.impl.v063.callbacks.ReactInstanceEventListenerImpl;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

public class ReactInstanceManagerImpl implements IReactInstanceManager {

    private static final String TAG = "ReactInstanceManagerImpl063";
    /**
     * Not final: updateReactInstanceManager may replace it, and it is null after the no-arg
     * constructor.
     */
    private ReactInstanceManager mReactInstanceManager;
    /**
     * Maps listener.hashCode() to the adapter registered for that listener; removal needs the
     * exact adapter instance that was added to the manager.
     */
    private final HashMap<Integer, ReactInstanceEventListenerImpl> mListeners = new HashMap<>();

    public ReactInstanceManagerImpl(@NonNull ReactInstanceManager reactInstanceManager) {
        ReactApiLog.i(TAG, "new " + TAG);
        mReactInstanceManager = reactInstanceManager;
    }

    /**
     * Leaves the manager null, so guarded calls are no-ops until updateReactInstanceManager
     * supplies one.
     */
    public ReactInstanceManagerImpl() {
        mReactInstanceManager = null;
    }

    /**
     * Wraps the listener, records the wrapper and registers it with the manager.
     */
    @Override
    public void addReactInstanceEventListener(@NonNull IReactInstanceEventListener listener) {
        if (mReactInstanceManager == null) {
            ReactApiLog.e(TAG, "addReactInstanceEventListener failed !");
            return;
        }
        ReactInstanceEventListenerImpl reactInstanceEventListenerImpl = new ReactInstanceEventListenerImpl(listener);
        // put returns the wrapper stored earlier under the same hash, if any.
        ReactInstanceEventListenerImpl previous = mListeners.put(listener.hashCode(), reactInstanceEventListenerImpl);
        if (previous != null) {
            // Unregisters the old wrapper first. For example, adding listener L twice registers
            // A1, then swaps A1 for A2, so only one wrapper per key stays registered.
            mReactInstanceManager.removeReactInstanceEventListener(previous);
        }
        mReactInstanceManager.addReactInstanceEventListener(reactInstanceEventListenerImpl);
    }

    @Override
    public void createReactContextInBackground() {
        if (mReactInstanceManager == null) {
            ReactApiLog.e(TAG, "createReactContextInBackground failed !");
            return;
        }
        ReactApiLog.i(TAG, "createReactContextInBackground");
        mReactInstanceManager.createReactContextInBackground();
    }

    @Override
    public void destroy() {
        if (mReactInstanceManager == null) {
            ReactApiLog.e(TAG, "destroy failed !");
            return;
        }
        ReactApiLog.i(TAG, "destroy");
        mReactInstanceManager.destroy();
    }

    /**
     * Returns the raw manager without a null check; it may be null.
     */
    @Override
    public Object get() {
        return mReactInstanceManager;
    }

    /**
     * ReactInstanceManager exposes no getter for this, so the field is read directly.
     */
    @Override
    public Activity getCurrentActivity() {
        if (mReactInstanceManager == null) {
            ReactApiLog.e(TAG, "getCurrentActivity failed !");
            return null;
        }
        try {
            // Read the manager's private current activity field via reflection
            Field field = ReactInstanceManager.class.getDeclaredField("mCurrentActivity");
            // The field is private, so access must be enabled before get().
            field.setAccessible(true);
            return (Activity) field.get(mReactInstanceManager);
        } catch (Exception e) {
            ReactApiLog.e(TAG, "getCurrentActivity, reflect error", e);
            return null;
        }
    }

    /**
     * Does not consult the wrapped manager; it always asks the global ReactApi for the bridge's
     * current context.
     */
    @Override
    public IReactContext getCurrentReactContext() {
        return ReactApi.getInstance().react().bridge().reactContext();
    }

    @Override
    public Object getDevSupportManager() {
        if (mReactInstanceManager == null) {
            ReactApiLog.e(TAG, "getDevSupportManager failed !");
            return null;
        }
        ReactApiLog.i(TAG, "getDevSupportManager");
        return mReactInstanceManager.getDevSupportManager();
    }

    /**
     * Returns "" rather than null when no manager is set.
     */
    @Override
    public String getJsExecutorName() {
        if (mReactInstanceManager == null) {
            ReactApiLog.e(TAG, "getJsExecutorName failed !");
            return "";
        }
        String jsExecutorName = mReactInstanceManager.getJsExecutorName();
        ReactApiLog.i(TAG, "getJsExecutorName: " + jsExecutorName);
        return jsExecutorName;
    }

    /**
     * Only works for a ReactApplicationContext; any other context yields an empty list.
     */
    @Override
    public List<Object> getOrCreateViewManagers(IReactContext context) {
        if (mReactInstanceManager == null) {
            ReactApiLog.e(TAG, "getOrCreateViewManagers failed !");
            return new ArrayList<>();
        }
        ReactApiLog.i(TAG, "getOrCreateViewManagers");
        if (context.context() instanceof ReactApplicationContext) {
            // toArray() copies the managers into an Object[], and Arrays.asList wraps it as a
            // fixed-size list, so add or remove on the result throws
            // UnsupportedOperationException.
            return Arrays.asList(
                    mReactInstanceManager.getOrCreateViewManagers((ReactApplicationContext) context.context()).toArray()
            );
        } else {
            ReactApiLog.w(TAG, "getOrCreateViewManagers but reactContext is not the instance of ReactApplicationContext.");
            return new ArrayList<>();
        }
    }

    /**
     * Returns the manager's collection as received, not a copy.
     */
    @Override
    public Collection<String> getViewManagerNames() {
        if (mReactInstanceManager == null) {
            ReactApiLog.e(TAG, "getViewManagerNames failed !");
            return new ArrayList<>();
        }
        Collection<String> list = mReactInstanceManager.getViewManagerNames();
        ReactApiLog.d(TAG, "getViewManagerNames: " + list);
        return list;
    }

    @Override
    public boolean hasStartedCreatingInitialContext() {
        if (mReactInstanceManager == null) {
            ReactApiLog.e(TAG, "hasStartedCreatingInitialContext failed !");
            return false;
        }
        boolean b = mReactInstanceManager.hasStartedCreatingInitialContext();
        ReactApiLog.d(TAG, "hasStartedCreatingInitialContext: " + b);
        return b;
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        if (mReactInstanceManager == null) {
            ReactApiLog.e(TAG, "onActivityResult failed !");
            return;
        }
        ReactApiLog.i(TAG, "onActivityResult: activity = " + activity
                + ", requestCode = " + requestCode
                + ", resultCode = " + resultCode
                + ", data = " + data);
        mReactInstanceManager.onActivityResult(activity, requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        if (mReactInstanceManager == null) {
            ReactApiLog.e(TAG, "onBackPressed failed !");
            return;
        }
        ReactApiLog.d(TAG, "onBackPressed");
        mReactInstanceManager.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Context context, Configuration newConfig) {
        if (mReactInstanceManager == null) {
            ReactApiLog.e(TAG, "onConfigurationChanged failed !");
            return;
        }
        ReactApiLog.d(TAG, "onConfigurationChanged: context = " + context, ", newConfig = " + newConfig);
        mReactInstanceManager.onConfigurationChanged(context, newConfig);
    }

    @Override
    public void onHostDestroy() {
        if (mReactInstanceManager == null) {
            ReactApiLog.e(TAG, "onHostDestroy failed !");
            return;
        }
        mReactInstanceManager.onHostDestroy();
    }

    @Override
    public void onHostDestroy(Activity activity) {
        if (mReactInstanceManager == null) {
            ReactApiLog.e(TAG, "onHostDestroy failed !");
            return;
        }
        ReactApiLog.d(TAG, "onHostDestroy");
        mReactInstanceManager.onHostDestroy(activity);
    }

    @Override
    public void onHostPause() {
        if (mReactInstanceManager == null) {
            ReactApiLog.e(TAG, "onHostPause failed !");
            return;
        }
        ReactApiLog.d(TAG, "onHostPause");
        mReactInstanceManager.onHostPause();
    }

    @Override
    public void onHostPause(Activity activity) {
        if (mReactInstanceManager == null) {
            ReactApiLog.e(TAG, "onHostPause failed !");
            return;
        }
        ReactApiLog.d(TAG, "onHostPause: " + activity);
        mReactInstanceManager.onHostPause(activity);
    }

    @Override
    public void onHostResume(Activity activity) {
        if (mReactInstanceManager == null) {
            ReactApiLog.e(TAG, "onHostResume failed !");
            return;
        }
        ReactApiLog.d(TAG, "onHostResume: " + activity);
        mReactInstanceManager.onHostResume(activity);
    }

    /**
     * Creates a new DefaultHardwareBackBtnHandlerImpl on every call, so the handler reaching the
     * manager is a fresh wrapper each time.
     */
    @Override
    public void onHostResume(Activity activity, @NonNull IDefaultHardwareBackBtnHandler defaultHardwareBackBtnHandler) {
        if (mReactInstanceManager == null) {
            ReactApiLog.e(TAG, "onHostResume failed !");
            return;
        }
        ReactApiLog.d(TAG, "onHostResume: " + activity);
        mReactInstanceManager.onHostResume(activity, new DefaultHardwareBackBtnHandlerImpl(defaultHardwareBackBtnHandler));
    }

    @Override
    public void onNewIntent(Intent intent) {
        if (mReactInstanceManager == null) {
            ReactApiLog.e(TAG, "onNewIntent failed !");
            return;
        }
        ReactApiLog.d(TAG, "onNewIntent");
        mReactInstanceManager.onNewIntent(intent);
    }

    @Override
    public void onWindowFocusChange(boolean hasFocus) {
        if (mReactInstanceManager == null) {
            ReactApiLog.e(TAG, "onWindowFocusChange failed !");
            return;
        }
        ReactApiLog.d(TAG, "onWindowFocusChange: " + hasFocus);
        mReactInstanceManager.onWindowFocusChange(hasFocus);
    }

    @Override
    public void recreateReactContextInBackground() {
        if (mReactInstanceManager == null) {
            ReactApiLog.e(TAG, "recreateReactContextInBackground failed !");
            return;
        }
        ReactApiLog.i(TAG, "recreateReactContextInBackground");
        mReactInstanceManager.recreateReactContextInBackground();
    }

    /**
     * Looks up and drops the wrapper recorded under listener.hashCode(), then unregisters that
     * same wrapper instance.
     */
    @Override
    public void removeReactInstanceEventListener(@NonNull IReactInstanceEventListener listener) {
        if (mReactInstanceManager == null) {
            ReactApiLog.e(TAG, "removeReactInstanceEventListener failed !");
            return;
        }
        ReactInstanceEventListenerImpl reactInstanceEventListenerImpl = mListeners.remove(listener.hashCode());
        mReactInstanceManager.removeReactInstanceEventListener(reactInstanceEventListenerImpl);
    }

    @Override
    public void showDevOptionsDialog() {
        if (mReactInstanceManager == null) {
            ReactApiLog.e(TAG, "showDevOptionsDialog failed !");
            return;
        }
        ReactApiLog.i(TAG, "showDevOptionsDialog");
        mReactInstanceManager.showDevOptionsDialog();
    }

    /**
     * Only a ReactInstanceManager replaces the current one; any other object leaves it unchanged
     * and logs a failure.
     */
    @Override
    public void updateReactInstanceManager(Object newReactInstanceManager) {
        // instanceof is false for null, so passing null never clears the manager.
        if (newReactInstanceManager instanceof ReactInstanceManager) {
            mReactInstanceManager = (ReactInstanceManager) newReactInstanceManager;
            ReactApiLog.e(TAG, "updateReactInstanceManager success ~");
        } else {
            ReactApiLog.e(TAG, "updateReactInstanceManager failed !");
        }

    }
}
