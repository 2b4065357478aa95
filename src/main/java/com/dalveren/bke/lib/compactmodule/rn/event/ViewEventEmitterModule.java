package com.dalveren.bke.lib.compactmodule.rn.event;

import com.facebook.react.bridge.JavaScriptModule;

/** The JS side that native code emits app events to. */
public final class ViewEventEmitterModule {
    private ViewEventEmitterModule() {
    }

    /** RN's device event emitter, under the name that JS registers it. */
    public interface RCTDeviceEventEmitter extends JavaScriptModule {
        void emit(String eventName, Object data);
    }
}
