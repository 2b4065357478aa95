/*
 * Converts between this library's bridge wrapper types and React Native's bridge data by handing
 * each call to the matching static helper in React Native's Arguments class. Factory methods wrap
 * the React Native result in the wrapper that matches the return type, and native-backed results
 * go into the native wrappers. toList and toBundle work the other way: they unwrap the wrapper
 * with get() and cast the result to the React Native interface. No state is held between calls, so
 * the methods may be called in any order.
 */
package com.dalveren.bke.lib.reactframework.impl.v063.react.bridge;

import android.os.Bundle;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.PromiseImpl;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.dalveren.bke.lib.reactframework.api.react.bridge.IArgument;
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

public class ArgumentImpl implements IArgument {
    private static final String TAG = "ArgumentImpl063";

    @Override
    public IWritableArray createArray() {
        return new WritableArrayWrapper(Arguments.createArray());
    }

    @Override
    public IWritableMap createMap() {
        return new WritableMapWrapper(Arguments.createMap());
    }

    /**
     * Precondition: array must be non-null and its get() must return a ReadableArray. Otherwise a
     * NullPointerException or ClassCastException is thrown here, before Arguments is reached.
     */
    @Override
    public ArrayList toList(IReadableArray array) {
        return Arguments.toList((ReadableArray) array.get());
    }

    @Override
    public IWritableArray fromArray(Object array) {
        return new WritableArrayWrapper(Arguments.fromArray(array));
    }

    @Override
    public IWritableMap fromBundle(Bundle bundle) {
        return new WritableMapWrapper(Arguments.fromBundle(bundle));
    }

    @Override
    public IWritableNativeArray fromJavaArgs(Object[] args) {
        return new WritableNativeArrayWrapper(Arguments.fromJavaArgs(args));
    }

    @Override
    public IWritableArray fromList(List list) {
        return new WritableArrayWrapper(Arguments.fromList(list));
    }

    @Override
    public IWritableNativeArray makeNativeArray(List list) {
        return new WritableNativeArrayWrapper(Arguments.makeNativeArray(list));
    }

    @Override
    public IWritableNativeArray makeNativeArray(Object array) {
        return new WritableNativeArrayWrapper(Arguments.makeNativeArray(array));
    }

    @Override
    public IWritableNativeMap makeNativeMap(Map <String, Object> values) {
        return new WritableNativeMapWrapper(Arguments.makeNativeMap(values));
    }

    @Override
    public IWritableNativeMap makeNativeMap(Bundle bundle) {
        return new WritableNativeMapWrapper(Arguments.makeNativeMap(bundle));
    }

    @Override
    public IPromise makePromise(ICallback resolve, ICallback reject) {
        // Each lambda is a React Native Callback that forwards its arguments to the caller's
        // ICallback, so the promise settles through the given resolve or reject. PromiseWrapper
        // keeps the PromiseImpl because it is a Promise. A null resolve or reject fails only when
        // that side is invoked.
        return new PromiseWrapper(new PromiseImpl(
                arg -> resolve.invoke(arg),
                arg -> reject.invoke(arg)
        ));
    }

    /**
     * Same precondition as toList: readableMap must be non-null and its get() must yield a
     * ReadableMap.
     */
    @Override
    public Bundle toBundle(IReadableMap readableMap) {
        return Arguments.toBundle((ReadableMap) readableMap.get());
    }
}
