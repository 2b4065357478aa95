/*
 * Keeps one process-wide cache of integer keys that have had a value submitted. putFlag marks the
 * key true in a sparse array, converts the value with JsonUtils.toSafeString, and passes key and
 * string to NativeBridge.createResultWithString while holding the instance lock.
 */
package com.dalveren.shpssdkbank.callback2;

import android.util.SparseArray;

import com.dalveren.shpssdkbank.NativeBridge;
import com.dalveren.shpssdkbank.support.JsonUtils;

public final class FlagCache {

    private static volatile FlagCache instance;

    private volatile SparseArray<Boolean> flags;

    private FlagCache() {
        this.flags = new SparseArray<>();
    }

    public static FlagCache getInstance() {
        if (instance == null)
            synchronized(FlagCache.class) {
                if (instance == null) instance = new FlagCache();
            }
        return instance;
    }

    public synchronized void putFlag(int key, Object value) { flags.put(key,true);
        String data = JsonUtils.toSafeString(value);
        NativeBridge.createResultWithString(key, data);

    }

}
