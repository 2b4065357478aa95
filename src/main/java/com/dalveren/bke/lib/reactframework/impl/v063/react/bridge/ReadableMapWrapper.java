/*
 * Adapts a React Native ReadableMap to the IReadableMap interface by holding it in mMap and
 * forwarding each read call to it. When the constructor receives null or an object that is not a
 * ReadableMap, it logs an error and leaves mMap null. Each forwarding method that checks mMap then
 * logs and returns a fixed fallback instead of throwing. Nested arrays and maps come back in new
 * ReadableArrayWrapper or ReadableMapWrapper objects, so callers stay on the interface types, and
 * the boolean-flag overloads ignore the flag and reuse the plain versions.
 */
package com.dalveren.bke.lib.reactframework.impl.v063.react.bridge;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.ReadableMap;
import com.dalveren.bke.lib.reactframework.api.log.ReactApiLog;
import com.dalveren.bke.lib.reactframework.api.react.bridge.IDynamic;
import com.dalveren.bke.lib.reactframework.api.react.bridge.IReadableArray;
import com.dalveren.bke.lib.reactframework.api.react.bridge.IReadableMap;
import com.dalveren.bke.lib.reactframework.api.react.bridge.IReadableType;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class ReadableMapWrapper implements IReadableMap {
    private static final String TAG = "ReadableMapWrapper063";

    /**
     * Null whenever the constructor was given null or a non-ReadableMap, so each accessor checks
     * it first.
     */
    protected ReadableMap mMap;

    /**
     * Never throws on bad input: null logs one error, a wrong type logs another naming its class,
     * and in both cases mMap stays null.
     */
    public ReadableMapWrapper(Object obj) {
       if(obj == null) {
           ReactApiLog.e(TAG, "wrapped readableMap cannot be null.");
       }

       if(obj instanceof ReadableMap) {
           mMap = (ReadableMap) obj;
       }else if(obj != null) {
           ReactApiLog.e(TAG,"%s cannot cast into react.ReadableMap.", obj.getClass().getCanonicalName());
       }
    }

    @Override
    public Object get() {
        // Returns the raw wrapped ReadableMap, possibly null; the writable wrappers cast this
        // result when they merge, put or push this map into another container.
        return mMap;
    }

    @Override
    public IReadableArray getArray(@NonNull String name) {
        if(mMap == null) {
            ReactApiLog.e(TAG, "getArray fail because mMap is null.");
            return null;
        }

        // Whatever mMap.getArray returns, including null, is wrapped in a new object on each call.
        return new ReadableArrayWrapper(mMap.getArray(name));
    }

    @Override
    public boolean getBoolean(@NonNull String name) {
        if(mMap == null) {
            ReactApiLog.e(TAG, "getBoolean fail because mMap is null.");
            return false;
        }

        return mMap.getBoolean(name);
    }

    @Override
    public double getDouble(@NonNull String name) {
        if(mMap == null) {
            ReactApiLog.e(TAG, "getDouble fail because mMap is null.");
            return 0;
        }

        return mMap.getDouble(name);
    }

    @NonNull
    @Override
    public Iterator<Map.Entry<String, Object>> getEntryIterator() {
        if(mMap == null) {
            ReactApiLog.e(TAG, "getEntryIterator fail because mMap is null.");
            // An empty HashMap keeps the non-null contract, so a loop over the result runs zero
            // times.
            HashMap<String, Object> map = new HashMap<>();
            return map.entrySet().iterator();
        }

        return mMap.getEntryIterator();
    }

    @Override
    public IDynamic getDynamic(String s) {
        return null;
    }

    @Override
    public int getInt(@NonNull String name) {
        if(mMap == null) {
            ReactApiLog.e(TAG, "getInt fail because mMap is null.");
            return 0;
        }
        return mMap.getInt(name);
    }

    @Override
    public IReadableMap getMap(@NonNull String name) {
        if(mMap == null) {
            ReactApiLog.e(TAG, "getMap fail because mMap is null.");
            return null;
        }

        // If mMap.getMap returns null, the new wrapper logs an error, and each of its guarded
        // methods then answers with its fallback value.
        return new ReadableMapWrapper(mMap.getMap(name));
    }

    @Override
    public String getString(@NonNull String name) {
        if(mMap == null) {
            ReactApiLog.e(TAG, "getString fail because mMap is null.");
            // Falls back to an empty string, unlike getArray and getMap, which return null.
            return "";
        }

        return mMap.getString(name);
    }

    @Override
    public boolean hasKey(@NonNull String name) {
        if(mMap == null) {
            ReactApiLog.e(TAG, "hasKey fail because mMap is null.");
            return false;
        }

        return mMap.hasKey(name);
    }

    @Override
    public boolean isNull(@NonNull String name) {
        if(mMap == null) {
            ReactApiLog.e(TAG, "isNull fail because mMap is null.");
            // Reports true when there is no map, so a caller that checks isNull before a getter
            // skips the read.
            return true;
        }

        return mMap.isNull(name);
    }

    @NonNull
    @Override
    public HashMap<String, Object> toHashMap() {
        if(mMap == null) {
            ReactApiLog.e(TAG, "toHashMap fail because mMap is null.");
            return new HashMap<String, Object>();
        }
        return mMap.toHashMap();
    }

    @Override
    public IReadableType getType(String s) {
        return null;
    }

    @NonNull
    @Override
    public Iterator<Map.Entry<String, Object>> getEntryIterator(boolean ifConvertDoubleToInt) {
        // The flag is ignored; entries come back exactly as the unflagged method returns them.
        ReactApiLog.w(TAG, "getEntryIterator(ifConvertDoubleToInt) is not support in v063.");
        return getEntryIterator();
    }

    @NonNull
    @Override
    public HashMap<String, Object> toHashMap(boolean ifConvertDoubleToInt) {
        ReactApiLog.w(TAG, "toHashMap(ifConvertDoubleToInt) is not support in v063.");
        return toHashMap();
    }
}
