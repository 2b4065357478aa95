package com.dalveren.bke.lib.reactframework.api.react.bridge;

import com.dalveren.bke.lib.reactframework.api.react.bridge.IReadableArray;
import com.dalveren.bke.lib.reactframework.api.react.bridge.IReadableMap;

/**
 * Version-neutral React Native API; the build's React Native implements it in impl.
 */
public interface IWritableArray extends IReadableArray {
    void pushArray(IReadableArray readableArray);
    void pushBoolean(boolean value);
    void pushDouble(double value);
    void pushInt(int value);
    void pushMap(IReadableMap readableMap);
    void pushNull();
    void pushString(String value);
}
