package com.dalveren.bke.lib.reactframework.api.react.bridge;

import androidx.annotation.NonNull;
import com.dalveren.bke.lib.reactframework.api.react.bridge.IDynamic;
import com.dalveren.bke.lib.reactframework.api.react.bridge.IReadableArray;
import com.dalveren.bke.lib.reactframework.api.react.bridge.IReadableMap;
import com.dalveren.bke.lib.reactframework.api.react.bridge.IReadableType;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Version-neutral React Native API; the build's React Native implements it in impl.
 */
public interface IReadableMap {
    Object get();
    IReadableArray getArray(@NonNull String name);
    boolean getBoolean(@NonNull String name);
    double getDouble(@NonNull String name);
    Iterator<Map.Entry<String, Object>> getEntryIterator();
    IDynamic getDynamic(String s);
    int getInt(@NonNull String name);
    IReadableMap getMap(@NonNull String name);
    String getString(@NonNull String name);
    boolean hasKey(@NonNull String name);
    boolean isNull(@NonNull String name);
    HashMap<String, Object> toHashMap();
    IReadableType getType(String s);
    Iterator<Map.Entry<String, Object>> getEntryIterator(boolean ifConvertDoubleToInt);
    HashMap<String, Object> toHashMap(boolean ifConvertDoubleToInt);
}
