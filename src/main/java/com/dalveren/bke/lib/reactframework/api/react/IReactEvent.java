package com.dalveren.bke.lib.reactframework.api.react;

import android.content.ContextWrapper;
import com.dalveren.bke.lib.reactframework.api.react.bridge.IReactContext;

/**
 * Version-neutral React Native API; the build's React Native implements it in impl.
 */
public interface IReactEvent {
    void dispatchEventToRn(ContextWrapper context, int viewId, String eventName, Object data);
    void sendEventToRn(IReactContext reactContext, String eventName, Object data);
    void dispatchEventToRn(ContextWrapper context, int viewId, String eventName, Object data, boolean canCoalesceEvent);
}
