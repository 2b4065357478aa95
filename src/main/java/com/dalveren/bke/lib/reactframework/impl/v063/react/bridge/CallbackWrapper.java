/*
 * Adapts a React Native Callback to the library's ICallback. The constructor takes any object but
 * keeps it only when it is a Callback, logging an error for null or any other type, and invoke
 * forwards its arguments to the kept callback.
 */
package com.dalveren.bke.lib.reactframework.impl.v063.react.bridge;

import com.facebook.react.bridge.Callback;
import com.dalveren.bke.lib.reactframework.api.log.ReactApiLog;
import com.dalveren.bke.lib.reactframework.api.react.bridge.ICallback;

public class CallbackWrapper implements ICallback {
    private static final String TAG = "CallbackWrapper063";

    private Callback mCallback = null;

    public CallbackWrapper(Object wrapped) {
        if (wrapped == null) {
            ReactApiLog.e(TAG, "wrapped callback cannot be null.");
            return;
        }
        if (wrapped instanceof Callback) {
            this.mCallback = (Callback) wrapped;
        } else {
            ReactApiLog.e(TAG, "%s cannot wrapper as react.Callback.", wrapped.getClass().getCanonicalName());
        }
    }

    @Override
    public void invoke(Object... args) {
        if (mCallback != null) {
            mCallback.invoke(args);
        }
    }
}
