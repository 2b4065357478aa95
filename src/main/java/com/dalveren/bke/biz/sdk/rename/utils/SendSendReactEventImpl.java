package com.dalveren.bke.biz.sdk.rename.utils;

import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.events.RCTEventEmitter;

/** Sends a view manager's event to the JS side of its view. */
public final class SendSendReactEventImpl {
    private SendSendReactEventImpl() {
    }

    public static void dispatchEventToRn(ReactContext reactContext, int viewId, String eventName, WritableMap data) {
        if (reactContext == null || !reactContext.hasActiveReactInstance()) {
            return;
        }
        reactContext.getJSModule(RCTEventEmitter.class).receiveEvent(viewId, eventName, data);
    }
}
