package com.dalveren.bke.lib.reactframework.api.react;

import android.content.ContextWrapper;

/**
 * Shared path of IReactEvent.dispatchEventToRn without a coalescing choice: the event goes out
 * uncoalesced through the given implementation.
 */
public final class ReactEventDispatcher {

    private ReactEventDispatcher() {
    }

    public static void dispatchEventToRn(IReactEvent reactEvent, ContextWrapper context, int viewId,
            String eventName, Object data) {
        reactEvent.dispatchEventToRn(context, viewId, eventName, data, false);
    }
}
