/*
 * Wraps a React Native ReadableArray behind the library's IReadableArray interface. The
 * constructor accepts any object but keeps it only if it is a ReadableArray, logging an error and
 * leaving the wrapper empty otherwise. On an empty wrapper each index accessor returns a fixed
 * fallback (null, false, 0, "", true for isNull, or an empty list) instead of throwing. Nested
 * arrays and maps come back as new wrappers around the child values.
 */
package com.dalveren.bke.lib.reactframework.impl.v063.react.bridge;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.ReadableArray;
import com.dalveren.bke.lib.reactframework.api.log.ReactApiLog;
import com.dalveren.bke.lib.reactframework.api.react.bridge.IDynamic;
import com.dalveren.bke.lib.reactframework.api.react.bridge.IReadableArray;
import com.dalveren.bke.lib.reactframework.api.react.bridge.IReadableMap;
import com.dalveren.bke.lib.reactframework.api.react.bridge.IReadableType;

import java.util.ArrayList;

public class ReadableArrayWrapper implements IReadableArray {
    private static final String TAG = "ReadableArrayWrapper063";
    /**
     * 包装对象ReactArray
     */
    protected ReadableArray mArray;

    public ReadableArrayWrapper(final Object readableArray) {
        if (null == readableArray) {
            ReactApiLog.e(TAG, "wrapped readableArray cannot be null.");
        } else if (readableArray instanceof ReadableArray) {
            this.mArray = (ReadableArray) readableArray;
        } else {
            ReactApiLog.e(
                    TAG,
                    "%s cannot cast into react.ReadableArray.",
                    readableArray.getClass().getCanonicalName());
        }
    }

    @Override
    public Object get() {
        // Returns the framework array held here, or null when wrapping failed.
        return this.mArray;
    }

    @Override
    public IDynamic getDynamic(final String index) {
        // 暂未提供
        return null;
    }

    @Override
    public IReadableArray getArray(final int i) {
        if (null == mArray) {
            ReactApiLog.e(TAG, "getArray fail because mArray is null.");
            return null;
        }
        // The child is wrapped even when getArray returns null; the constructor then logs an
        // error, and the caller gets an empty wrapper, not null.
        return new ReadableArrayWrapper(mArray.getArray(i));
    }

    @Override
    public boolean getBoolean(final int i) {
        if (null == mArray) {
            ReactApiLog.e(TAG, "getBoolean fail because mArray is null.");
            return false;
        }
        return mArray.getBoolean(i);
    }

    @Override
    public double getDouble(final int i) {
        if (null == mArray) {
            ReactApiLog.e(TAG, "getDouble fail because mArray is null.");
            return 0;
        }
        return mArray.getDouble(i);
    }

    @Override
    public int getInt(final int i) {
        if (null == mArray) {
            ReactApiLog.e(TAG, "getInt fail because mArray is null.");
            return 0;
        }
        return mArray.getInt(i);
    }

    @Override
    public IReadableMap getMap(final int i) {
        if (null == mArray) {
            ReactApiLog.e(TAG, "getMap fail because mArray is null.");
            return null;
        }
        return new ReadableMapWrapper(mArray.getMap(i));
    }

    @Override
    public String getString(final int i) {
        if (null == mArray) {
            ReactApiLog.e(TAG, "getString fail because mArray is null.");
            // The fallback here is an empty string, not the null that getArray and getMap return.
            return "";
        }
        return mArray.getString(i);
    }

    @Override
    public IReadableType getType(final String index) {
        // 暂未提供
        return null;
    }

    @Override
    public boolean isNull(final int i) {
        if (null == mArray) {
            ReactApiLog.e(TAG, "isNull fail because mArray is null.");
            // An empty wrapper reports every index as null, which matches size() returning 0.
            return true;
        }
        return mArray.isNull(i);
    }

    @Override
    public int size() {
        if (null == mArray) {
            ReactApiLog.e(TAG, "size fail because mArray is null.");
            return 0;
        }
        return mArray.size();
    }

    @NonNull
    @Override
    public ArrayList<Object> toArrayList() {
        if (null == mArray) {
            ReactApiLog.e(TAG, "toArrayList fail because mArray is null.");
            return new ArrayList<>();
        }
        return mArray.toArrayList();
    }

    @NonNull
    @Override
    public ArrayList<Object> toArrayList(boolean ifConvertDoubleToInt) {
        // The flag is ignored and the result is exactly toArrayList(), with numbers left as the
        // framework returns them.
        ReactApiLog.w(TAG, "toArrayList(ifConvertDoubleToInt) is not support in v063.");
        return toArrayList();
    }
}
