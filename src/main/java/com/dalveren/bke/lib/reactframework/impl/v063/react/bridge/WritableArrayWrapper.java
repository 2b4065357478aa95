/*
 * Adds write operations to the read wrapper for React Native 0.63 arrays. The constructor hands
 * the same object to ReadableArrayWrapper and keeps a WritableArray-typed reference in mArray for
 * writes. Each push method forwards to mArray, or logs an error and does nothing when mArray is
 * null. Nested arrays and maps are pushed by unwrapping them through get() and casting to the
 * native type.
 */
package com.dalveren.bke.lib.reactframework.impl.v063.react.bridge;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableArray;
import com.dalveren.bke.lib.reactframework.api.log.ReactApiLog;
import com.dalveren.bke.lib.reactframework.api.react.bridge.IReadableArray;
import com.dalveren.bke.lib.reactframework.api.react.bridge.IReadableMap;
import com.dalveren.bke.lib.reactframework.api.react.bridge.IWritableArray;

public class WritableArrayWrapper extends ReadableArrayWrapper implements IWritableArray {
    private static final String TAG = "WritableArrayWrapper063";

    /**
     * Null when the constructor got null or an object that is not a WritableArray, which turns
     * every push into a logged no-op.
     */
    protected WritableArray mArray;

    public WritableArrayWrapper(Object obj) {
        super(obj);
        if(obj == null) {
            ReactApiLog.e(TAG, "wrapped writableArray cannot be null.");
        }

        // An object that is not a WritableArray leaves mArray null, so every push on this wrapper
        // does nothing.
        if(obj instanceof WritableArray) {
            mArray = (WritableArray) obj;
        }else if(obj != null) {
            ReactApiLog.e(TAG,"%s cannot cast into react.WritableArray.", obj.getClass().getCanonicalName());
        }
    }

    @Override
    public void pushArray(IReadableArray readableArray) {
        if(mArray == null) {
            ReactApiLog.e(TAG, "pushArray fail because mArray is null.");
            return;
        }
        // The argument must be non-null and its get() must return a ReadableArray; otherwise the
        // call or the cast throws before anything is pushed.
        mArray.pushArray((ReadableArray) readableArray.get());
    }

    @Override
    public void pushBoolean(boolean value) {
        if(mArray == null) {
            ReactApiLog.e(TAG, "pushBoolean fail because mArray is null.");
            return;
        }
        mArray.pushBoolean(value);
    }

    @Override
    public void pushDouble(double value) {
        if(mArray == null) {
            ReactApiLog.e(TAG, "pushDouble fail because mArray is null.");
            return;
        }

        mArray.pushDouble(value);
    }

    @Override
    public void pushInt(int value) {
        if(mArray == null) {
            ReactApiLog.e(TAG, "pushInt fail because mArray is null.");
            return;
        }

        mArray.pushInt(value);
    }

    @Override
    public void pushMap(IReadableMap readableMap) {
        if(mArray == null) {
            ReactApiLog.e(TAG, "pushMap fail because mArray is null.");
            return;
        }

        // A ReadableMapWrapper built from a bad object returns null from get(), and that null is
        // passed on to the native pushMap.
        mArray.pushMap((ReadableMap) readableMap.get());
    }

    @Override
    public void pushNull() {
        if(mArray == null) {
            ReactApiLog.e(TAG, "pushNull fail because mArray is null.");
            return;
        }

        mArray.pushNull();
    }

    @Override
    public void pushString(String value) {
        if(mArray == null) {
            ReactApiLog.e(TAG, "pushString fail because mArray is null.");
            return;
        }

        mArray.pushString(value);
    }
}
