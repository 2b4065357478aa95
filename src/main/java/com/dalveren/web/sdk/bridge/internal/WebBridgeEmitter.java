package com.dalveren.web.sdk.bridge.internal;

/** Sends events to the web page. */
public interface WebBridgeEmitter {
    void emit(BridgeMessage message);
}
