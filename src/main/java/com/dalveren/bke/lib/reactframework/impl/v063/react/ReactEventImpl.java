/*
 * Sends events from native code to JavaScript in two ways: sendEventToRn emits a named event
 * through an IReactContext with the payload turned into a string, and the five-argument
 * dispatchEventToRn targets a view by its tag through RCTEventEmitter on a ThemedReactContext. The
 * four-argument dispatchEventToRn delegates to ReactEventDispatcher, passing this object along.
 * Both direct paths log and return early when the event name is null or empty.
 */
package com.dalveren.bke.lib.reactframework.impl.v063.react;

import android.content.ContextWrapper;
import android.text.TextUtils;

import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.events.RCTEventEmitter;
import com.dalveren.bke.lib.reactframework.api.log.ReactApiLog;
import com.dalveren.bke.lib.reactframework.api.react.IReactEvent;
import com.dalveren.bke.lib.reactframework.api.react.ReactEventDispatcher;
import com.dalveren.bke.lib.reactframework.api.react.bridge.IReactContext;
import com.dalveren.bke.lib.reactframework.api.react.bridge.IWritableMap;

public class ReactEventImpl implements IReactEvent {
    private static final String TAG = "ReactEventImpl063";

    /**
     * Unwraps a payload into a WritableMap: a WritableMap is used directly, an IWritableMap is
     * unwrapped through get(), and anything else, null included, is logged and yields null. For
     * example, a wrapper whose get() returns a plain HashMap gives null.
     */
    private static WritableMap convertToWritableMap(Object data) {
        WritableMap map = null;
        if (data instanceof WritableMap) {
            map = (WritableMap) data;
        } else if (data instanceof IWritableMap) {
            Object object = ((IWritableMap) data).get();
            if (object instanceof WritableMap) {
                map = (WritableMap) object;
            } else {
                ReactApiLog.e(TAG, "convertToWritableMap: data is IWritableMap but content doesn't match correct type, map type is %s", (object == null ? null : object.getClass()));
            }
        } else {
            ReactApiLog.e(TAG, "convertToWritableMap: type of data is not match, data type is %s.", (data == null ? null : data.getClass()));
        }
        return map;
    }

    @Override
    public void dispatchEventToRn(ContextWrapper context, int viewId, String eventName, Object data) {
        ReactEventDispatcher.dispatchEventToRn(this, context, viewId, eventName, data);
    }

    @Override
    public void sendEventToRn(IReactContext reactContext, String eventName, Object data) {
        ReactApiLog.d(TAG, "call sendEventToRN(" + eventName + ", " + data + ")");
        if (TextUtils.isEmpty(eventName)) {
            ReactApiLog.e(TAG, "[sendEventToRN] eventName is empty ~");
            return;
        }
        if (null != reactContext) {
            if (null != data) {
                // A non-null payload is reduced to its toString() text before emitEvent sees it,
                // so structured data travels as that string.
                reactContext.emitEvent(eventName, data.toString());
            } else {
                reactContext.emitEvent(eventName, null);
            }
        } else {
            ReactApiLog.e(TAG, "call sendEventToRN null == reactContext ERROR");
        }
    }

    @Override
    public void dispatchEventToRn(ContextWrapper context, int viewId, String eventName, Object data, boolean canCoalesceEvent) {
        ReactApiLog.d(TAG, "dispatchEventToRn: reactTag = " + viewId + ", eventName = " + eventName + ", data = " + data + ", canCoalesce = " + canCoalesceEvent);
        if (TextUtils.isEmpty(eventName)) {
            ReactApiLog.e(TAG, "dispatchEventToRn: event name is empty, abort.");
            return;
        }
        // Only a ThemedReactContext gives access to the RCTEventEmitter module here; any other
        // context is logged and the event dropped. canCoalesceEvent appears only in the log line,
        // and a payload that fails conversion is still sent as a null map.
        if (context instanceof ThemedReactContext) {
            ((ThemedReactContext) context).getJSModule(RCTEventEmitter.class)
                    .receiveEvent(viewId, eventName, convertToWritableMap(data));
        } else {
            ReactApiLog.e(TAG, "dispatchEventToRn: context is not ThemedReactContext or data is not WriteableMap.");
        }
    }
}
