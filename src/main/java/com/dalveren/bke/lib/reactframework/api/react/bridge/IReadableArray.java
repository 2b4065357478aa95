package com.dalveren.bke.lib.reactframework.api.react.bridge;

import com.dalveren.bke.lib.reactframework.api.react.bridge.IDynamic;
import com.dalveren.bke.lib.reactframework.api.react.bridge.IReadableArray;
import com.dalveren.bke.lib.reactframework.api.react.bridge.IReadableMap;
import com.dalveren.bke.lib.reactframework.api.react.bridge.IReadableType;
import java.util.ArrayList;

/**
 * Version-neutral React Native API; the build's React Native implements it in impl.
 */
public interface IReadableArray {
    Object get();
    IDynamic getDynamic(String index);
    IReadableArray getArray(int i);
    boolean getBoolean(int i);
    double getDouble(int i);
    int getInt(int i);
    IReadableMap getMap(int i);
    String getString(int i);
    IReadableType getType(String index);
    boolean isNull(int i);
    int size();
    ArrayList<Object> toArrayList();
    ArrayList<Object> toArrayList(boolean ifConvertDoubleToInt);
}
