/*
 * Bridges React Native's instance-initialized event to the library listener by first loading the
 * new ReactContext into the IReactContext wrapper held by the ReactApi singleton, then notifying
 * the listener with that wrapper.
 */
package com.dalveren.bke.lib.reactframework.impl.v063.callbacks;

import androidx.annotation.NonNull;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.bridge.ReactContext;
import com.dalveren.bke.lib.reactframework.api.ReactApi;
import com.dalveren.bke.lib.reactframework.api.callbacks.IReactInstanceEventListener;
import com.dalveren.bke.lib.reactframework.api.log.ReactApiLog;
import com.dalveren.bke.lib.reactframework.api.react.bridge.IReactContext;

public class ReactInstanceEventListenerImpl implements IReactInstanceEventListener, ReactInstanceManager.ReactInstanceEventListener {
    private static final String TAG = "ReactInstanceEventListenerImpl063";

    private final IReactInstanceEventListener mListener;

    public ReactInstanceEventListenerImpl(@NonNull IReactInstanceEventListener listener) {
        this.mListener = listener;
    }

    @Override
    public void onReactContextInitialized(ReactContext context) {
        ReactApiLog.d(TAG, "v063 call onReactContextInitialized");
        // The wrapper comes from the ReactApi singleton, so other callers reach the same object;
        // it is updated before the listener runs so the listener sees the fresh context rather
        // than a stale one.
        IReactContext reactContext = ReactApi.getInstance().react().bridge().reactContext();
        reactContext.updateReactContext(context);
        onReactContextInitialized(reactContext);
    }

    @Override
    public void onReactContextInitialized(IReactContext context) {
        mListener.onReactContextInitialized(context);
    }
}
