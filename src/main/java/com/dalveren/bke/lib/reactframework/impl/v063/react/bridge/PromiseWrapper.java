/*
 * Adapts a React Native Promise to the library's IPromise, so callers can settle a promise without
 * depending on React Native types. The constructor keeps the object only when it is a Promise and
 * logs otherwise. Every reject overload and resolve first checks that a promise is held; if not,
 * it logs and returns. Otherwise it forwards its arguments, turning IWritableMap user info into a
 * WritableMap through get().
 */
package com.dalveren.bke.lib.reactframework.impl.v063.react.bridge;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.WritableMap;
import com.dalveren.bke.lib.reactframework.api.log.ReactApiLog;
import com.dalveren.bke.lib.reactframework.api.react.bridge.IPromise;
import com.dalveren.bke.lib.reactframework.api.react.bridge.IReadableArray;
import com.dalveren.bke.lib.reactframework.api.react.bridge.IReadableMap;
import com.dalveren.bke.lib.reactframework.api.react.bridge.IWritableMap;

public class PromiseWrapper implements IPromise {
    private static final String TAG = "PromiseWrapper063";

    /**
     * Null when the constructor received null or a non-Promise. Protected so that subclasses can
     * reach the wrapped promise directly.
     */
    protected Promise mPromise;

    public PromiseWrapper(Object wrapped) {
        if (wrapped == null) {
            ReactApiLog.e(TAG, "wrapped promise cannot be null.");
            return;
        }
        if (wrapped instanceof Promise) {
            mPromise = (Promise) wrapped;
        } else {
            ReactApiLog.e(TAG, "%s cannot wrapper as react.Promise.", wrapped.getClass().getCanonicalName());
        }
    }

    @Override
    public Object get() {
        return mPromise;
    }

    @Override
    public void reject(String code, String message) {
        if (mPromise == null) {
            ReactApiLog.e(TAG, "reject fail because mPromise is null.");
            return;
        }
        mPromise.reject(code, message);
    }

    @Override
    @Deprecated
    public void reject(String code) {
        if (mPromise == null) {
            ReactApiLog.e(TAG, "reject fail because mPromise is null.");
            return;
        }
        mPromise.reject(code);
    }

    @Override
    public void reject(String code, Throwable throwable) {
        if (mPromise == null) {
            ReactApiLog.e(TAG, "reject fail because mPromise is null.");
            return;
        }
        mPromise.reject(code, throwable);
    }

    @Override
    public void reject(String code, String message, Throwable throwable) {
        if (mPromise == null) {
            ReactApiLog.e(TAG, "reject fail because mPromise is null.");
            return;
        }
        mPromise.reject(code, message, throwable);
    }

    @Override
    public void reject(Throwable throwable) {
        if (mPromise == null) {
            ReactApiLog.e(TAG, "reject fail because mPromise is null.");
            return;
        }
        mPromise.reject(throwable);
    }

    /**
     * userInfo is not null-checked here, so a null userInfo throws a NullPointerException. Its
     * get() must also return a WritableMap, or a ClassCastException follows. The same holds for
     * every overload that takes an IWritableMap.
     */
    @Override
    public void reject(Throwable throwable, IWritableMap userInfo) {
        if (mPromise == null) {
            ReactApiLog.e(TAG, "reject fail because mPromise is null.");
            return;
        }
        mPromise.reject(throwable, (WritableMap) userInfo.get());
    }

    @Override
    public void reject(String code, @NonNull IWritableMap userInfo) {
        if (mPromise == null) {
            ReactApiLog.e(TAG, "reject fail because mPromise is null.");
            return;
        }
        mPromise.reject(code, (WritableMap) userInfo.get());
    }

    @Override
    public void reject(String code, Throwable throwable, IWritableMap userInfo) {
        if (mPromise == null) {
            ReactApiLog.e(TAG, "reject fail because mPromise is null.");
            return;
        }
        mPromise.reject(code, throwable, (WritableMap) userInfo.get());
    }

    @Override
    public void reject(String code, String message, @NonNull IWritableMap userInfo) {
        if (mPromise == null) {
            ReactApiLog.e(TAG, "reject fail because mPromise is null.");
            return;
        }
        mPromise.reject(code, message, (WritableMap) userInfo.get());
    }

    @Override
    public void reject(String code, String message, Throwable throwable, IWritableMap userInfo) {
        if (mPromise == null) {
            ReactApiLog.e(TAG, "reject fail because mPromise is null.");
            return;
        }
        mPromise.reject(code, message, throwable, (WritableMap) userInfo.get());
    }

    /**
     * Like the reject overloads, a missing promise is only logged here, and the caller gets no
     * exception.
     */
    @Override
    public void resolve(Object value) {
        if (mPromise == null) {
            ReactApiLog.e(TAG, "resolve fail because mPromise is null.");
            return;
        }
        // Bridge wrappers are resolved with the React Native object they hold.
        if (value instanceof IReadableMap) {
            // An object that implements both IReadableMap and IReadableArray takes this map
            // branch, because the map test comes first.
            mPromise.resolve( ((IReadableMap)value).get());
        } else if (value instanceof IReadableArray) {
            mPromise.resolve( ((IReadableArray)value).get());
        } else {
            // Anything else, including null and plain Java values such as strings or numbers, is
            // passed to React Native unchanged.
            mPromise.resolve(value);
        }
    }
}
