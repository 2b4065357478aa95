/*
 * Stand-in for com.facebook.fbreact.specs.NativeDatePickerAndroidSpec, the spec of React
 * Native's DatePickerAndroid module that older React Native releases generated; the served 0.73
 * no longer has it. Same shape: the module name and the open(options, promise) method.
 */
package com.facebook.fbreact.specs;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.turbomodule.core.interfaces.TurboModule;

public abstract class NativeDatePickerAndroidSpec extends ReactContextBaseJavaModule implements TurboModule {
    public static final String NAME = "DatePickerAndroid";

    public NativeDatePickerAndroidSpec(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return NAME;
    }

    @ReactMethod
    public abstract void open(ReadableMap options, Promise promise);
}
