package com.dalveren.bke.lib.reactframework.api.react.bridge;

import android.os.Bundle;
import com.dalveren.bke.lib.reactframework.api.react.bridge.ICallback;
import com.dalveren.bke.lib.reactframework.api.react.bridge.IPromise;
import com.dalveren.bke.lib.reactframework.api.react.bridge.IReadableArray;
import com.dalveren.bke.lib.reactframework.api.react.bridge.IReadableMap;
import com.dalveren.bke.lib.reactframework.api.react.bridge.IWritableArray;
import com.dalveren.bke.lib.reactframework.api.react.bridge.IWritableMap;
import com.dalveren.bke.lib.reactframework.api.react.bridge.IWritableNativeArray;
import com.dalveren.bke.lib.reactframework.api.react.bridge.IWritableNativeMap;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Version-neutral React Native API; the build's React Native implements it in impl.
 */
public interface IArgument {
    IWritableArray createArray();
    IWritableMap createMap();
    ArrayList toList(IReadableArray array);
    IWritableArray fromArray(Object array);
    IWritableMap fromBundle(Bundle bundle);
    IWritableNativeArray fromJavaArgs(Object[] args);
    IWritableArray fromList(List list);
    IWritableNativeArray makeNativeArray(List list);
    IWritableNativeArray makeNativeArray(Object array);
    IWritableNativeMap makeNativeMap(Map <String, Object> values);
    IWritableNativeMap makeNativeMap(Bundle bundle);
    IPromise makePromise(ICallback resolve, ICallback reject);
    Bundle toBundle(IReadableMap readableMap);
}
