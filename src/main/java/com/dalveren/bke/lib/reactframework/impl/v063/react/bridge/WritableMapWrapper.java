/*
 * Extends the map read wrapper with write operations for React Native 0.63 maps. The wrapped
 * object is passed up so ReadableMapWrapper serves the getters, while this class keeps its own
 * WritableMap reference for copy, merge and the put methods. Each write method logs an error and
 * returns early when that reference is null, so a map that is readable but not writable ignores
 * writes. Nested arrays and maps are unwrapped via get() and cast to the native types before being
 * stored.
 */
package com.dalveren.bke.lib.reactframework.impl.v063.react.bridge;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.dalveren.bke.lib.reactframework.api.log.ReactApiLog;
import com.dalveren.bke.lib.reactframework.api.react.bridge.IReadableArray;
import com.dalveren.bke.lib.reactframework.api.react.bridge.IReadableMap;
import com.dalveren.bke.lib.reactframework.api.react.bridge.IWritableMap;

public class WritableMapWrapper extends ReadableMapWrapper implements IWritableMap {
    private static final String TAG = "WritableMapWrapper063";

    /**
     * Hides the superclass field of the same name: reads use the ReadableMap field there, writes
     * use this one, and both refer to the same object when the argument is a WritableMap.
     */
    protected WritableMap mMap;

    public WritableMapWrapper(Object obj) {
        super(obj);
        if(obj == null) {
            ReactApiLog.e(TAG, "wrapped writableMap cannot be null.");
        }

        if(obj instanceof WritableMap) {
            mMap = (WritableMap) obj;
        }else if(obj != null) {
            ReactApiLog.e(TAG," %s cannot cast into react.WritableMap.", obj.getClass().getCanonicalName());
        }
    }

    @Override
    public IWritableMap copy() {
        if(mMap == null) {
            ReactApiLog.e(TAG, "copy fail because mMap is null.");
            return null;
        }

        // The native copy is wrapped in a fresh WritableMapWrapper; the method returns null only
        // when this wrapper has no writable map.
        return new WritableMapWrapper(mMap.copy());
    }

    @Override
    public void merge(@NonNull IReadableMap readableMap) {
        if(mMap == null) {
            ReactApiLog.e(TAG, "merge fail because mMap is null.");
            return;
        }

        // Throws if the argument is null or its get() is not a ReadableMap; a ReadableMapWrapper
        // holding no map passes null to the native merge.
        mMap.merge((ReadableMap) readableMap.get());
    }

    @Override
    public void putArray(@NonNull String key, IReadableArray readableArray) {
        if(mMap == null) {
            ReactApiLog.e(TAG, "putArray fail because mMap is null.");
            return;
        }

        // Same unwrapping as merge: the argument's get() is cast to ReadableArray before it is
        // stored under key.
        mMap.putArray(key, (ReadableArray) readableArray.get());
    }

    @Override
    public void putBoolean(@NonNull String key, boolean value) {
        if(mMap == null) {
            ReactApiLog.e(TAG, "putBoolean fail because mMap is null.");
            return;
        }

        mMap.putBoolean(key, value);
    }

    @Override
    public void putDouble(@NonNull String key, double value) {
        if(mMap == null) {
            ReactApiLog.e(TAG, "putDouble fail because mMap is null.");
            return;
        }

        mMap.putDouble(key, value);
    }

    @Override
    public void putInt(@NonNull String key, int value) {
        if(mMap == null) {
            ReactApiLog.e(TAG, "putInt fail because mMap is null.");
            return;
        }

        mMap.putInt(key, value);
    }

    @Override
    public void putMap(@NonNull String key, IReadableMap readableMap) {
        if(mMap == null) {
            ReactApiLog.e(TAG, "putMap fail because mMap is null.");
            return;
        }

        mMap.putMap(key, (ReadableMap) readableMap.get());
    }

    @Override
    public void putNull(@NonNull String key) {
        if(mMap == null) {
            ReactApiLog.e(TAG, "putNull fail because mMap is null.");
            return;
        }

        mMap.putNull(key);
    }

    @Override
    public void putString(@NonNull String key, String value) {
        if(mMap == null) {
            ReactApiLog.e(TAG, "putString fail because mMap is null.");
            return;
        }

        mMap.putString(key, value);
    }
}
