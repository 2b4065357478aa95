/*
 * Native module registered as "SDBWebViewEventEmitter" that defines no bridge methods of its own.
 * It only declares the nested RCTDeviceEventEmitter interface, a JavaScriptModule with one emit
 * method that takes an event name and a data object.
 */
package com.dalveren.bke.biz.sdk.rename.module;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.JavaScriptModule;
import com.facebook.react.module.annotations.ReactModule;
import com.facebook.shopee.react.bridge.ReactApplicationContext;
import com.facebook.shopee.react.bridge.ReactContextBaseJavaModule;

@ReactModule(name = DBWebViewEventEmitter.NAME)
public class DBWebViewEventEmitter extends ReactContextBaseJavaModule {

    public static final String NAME = "SDBWebViewEventEmitter";

    public DBWebViewEventEmitter(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    @NonNull
    public String getName() {
        return NAME;
    }

    public interface RCTDeviceEventEmitter extends JavaScriptModule {
        void emit(String eventName, Object data);
    }

}
