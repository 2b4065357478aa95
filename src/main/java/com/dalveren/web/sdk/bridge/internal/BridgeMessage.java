package com.dalveren.web.sdk.bridge.internal;

/** A message to the web page: the answer to a call (callbackId) or an event (eventName). */
public final class BridgeMessage {
    public final String callbackId;
    public final String eventName;
    public final Object data;
    public final String error;

    private BridgeMessage(String callbackId, String eventName, Object data, String error) {
        this.callbackId = callbackId;
        this.eventName = eventName;
        this.data = data;
        this.error = error;
    }

    public static BridgeMessage forEvent(String eventName, Object data) {
        return new BridgeMessage(null, eventName, data, null);
    }

    public static BridgeMessage forResponse(String callbackId, Object data) {
        return new BridgeMessage(callbackId, null, data, null);
    }

    public static BridgeMessage forError(String callbackId, String error) {
        return new BridgeMessage(callbackId, null, null, error);
    }
}
