/*
 * Registers a React Native native module under the name SDBWebViewEventEmitter, with no callable
 * methods of its own. Its nested JavaScriptModule interface describes the JS-side
 * RCTDeviceEventEmitter, whose emit call sends a named event and payload to JavaScript.
 */
package com.dalveren.bke.biz.sdk.webview.event;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.JavaScriptModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.module.annotations.ReactModule;

@ReactModule(name = DBWebViewEventEmitter.NAME)
public class DBWebViewEventEmitter extends ReactContextBaseJavaModule {

    public static final String NAME = "SDBWebViewEventEmitter";

    /**
     * 此处的方法声明接口，对应于发送 js，示例中执行的js 为 RCTDeviceEventEmitter.emit("nativeEventFromAndroid",result)
     */
    public interface RCTDeviceEventEmitter extends JavaScriptModule {
        void emit(String eventName, Object data);
    }

    public DBWebViewEventEmitter(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @NonNull
    @Override
    public String getName() {
        return NAME;
    }
}
