/*
 * Sends a named event to the React Native side through the current React context from AdapterCore.
 * The return value tells whether there was a context to send through.
 */
package com.dalveren.bke.biz.sdk.container.user.implement;

import com.dalveren.bke.biz.user.rn.event.ISendReactEvent;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.compactmodule.rn.event.SendSendReactEventImpl;
import com.dalveren.bke.lib.reactframework.api.react.bridge.IReactContext;

public class SendReactEventImpl implements ISendReactEvent {
    private static final String TAG = "SendReactEventImpl";

    @Override
    public boolean sendEventToRN(String eventName, Object event) {
        IReactContext reactContext = AdapterCore.getReactAdapterHandler().getReactContextImpl();
        // Without a context the event is dropped and logged, and false tells the caller nothing
        // was sent.
        if (reactContext == null) {
            AdapterCore.getLogHandler().e(TAG, "reactContextImpl == null");
            return false;
        }
        SendSendReactEventImpl.sendEventToRN(reactContext, eventName, event);
        return true;
    }
}
