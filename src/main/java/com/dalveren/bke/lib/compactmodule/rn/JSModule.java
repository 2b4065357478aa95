/*
 * Builds a call from native code into a JavaScript module and sends it over the bridge. The module
 * name, the function name and an optional parameter are packed into an array. That array is turned
 * into a string, wrapped in a one-element array, and passed to the JS method "jsMethod" of
 * "JSModule" through the current React context's catalyst instance.
 */
package com.dalveren.bke.lib.compactmodule.rn;

import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeArray;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.log.SLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Description: 调用JS中的某个模块，提供call给JS用于调用某个模块的某个方法
 */
public class JSModule {

    private static final String TAG = "JSModule";
    private static final List<WritableNativeArray> cache = Collections.synchronizedList(new ArrayList<>());

    public static void callFunction(String module, String functionName) {
        callFunction(module, functionName, null);
    }

    /**
     * Only a String, WritableMap or WritableArray param is pushed. Null or any other type is left
     * out, so JS then receives just the module and function names.
     */
    public static void callFunction(String module, String functionName, Object param) {
        SLog.d(TAG, "JSModule callFunction:" + module + "   functionName:" + functionName + "   param:" + param);
        final ReactContext reactContext = AdapterCore.getReactAdapterHandler().reactInstanceManager().getCurrentReactContext();
        WritableNativeArray data = new WritableNativeArray();

        data.pushString(module);
        data.pushString(functionName);
        if (param instanceof String) {
            data.pushString(((String) param));
        } else if (param instanceof WritableMap) {
            data.pushMap(((WritableMap) param));
        } else if (param instanceof WritableArray) {
            data.pushArray(((WritableArray) param));
        }

        // The JS side gets one string argument holding the serialized array, not the separate
        // values.
        WritableNativeArray writableNativeArray = new WritableNativeArray();
        writableNativeArray.pushString(data.toString());

        //==reactContext报错处理
        if (reactContext == null) {
            SLog.w(TAG, "JSModule callFunction but context is null!");
            return;
        }

        SLog.d(TAG, "JSModule real callFunction:" + writableNativeArray.toString());
        reactContext.getCatalystInstance().callFunction("JSModule", "jsMethod", writableNativeArray);

    }
}
