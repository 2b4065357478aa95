package com.dalveren.bke.lib.reactframework.api.react.bridge;

import androidx.annotation.NonNull;
import com.dalveren.bke.lib.reactframework.api.react.bridge.IReadableArray;
import com.dalveren.bke.lib.reactframework.api.react.bridge.IReadableMap;
import com.dalveren.bke.lib.reactframework.api.react.bridge.IWritableMap;

/**
 * Version-neutral React Native API; the build's React Native implements it in impl.
 */
public interface IWritableMap extends IReadableMap {
    IWritableMap copy();
    void merge(@NonNull IReadableMap readableMap);
    void putArray(@NonNull String key, IReadableArray readableArray);
    void putBoolean(@NonNull String key, boolean value);
    void putDouble(@NonNull String key, double value);
    void putInt(@NonNull String key, int value);
    void putMap(@NonNull String key, IReadableMap readableMap);
    void putNull(@NonNull String key);
    void putString(@NonNull String key, String value);
}
