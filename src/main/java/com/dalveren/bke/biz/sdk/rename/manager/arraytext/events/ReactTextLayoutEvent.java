/*
 * Forwards a layout map built by the caller to JavaScript as "topTextLayout". No fields are added:
 * the map given to the constructor is the whole payload, and coalescing is off so each layout
 * report arrives.
 */
package com.dalveren.bke.biz.sdk.rename.manager.arraytext.events;

import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.events.RCTEventEmitter;
import com.facebook.react.uimanager.events.Event;

public class ReactTextLayoutEvent extends Event<ReactTextLayoutEvent> {

    private WritableMap mData;
    private static final String EVENT_NAME = "topTextLayout";

    public ReactTextLayoutEvent(int surfaceId, int viewId, WritableMap data) {
        super(surfaceId, viewId);
        mData = data;
    }

    @Override
    public String getEventName() {
        return EVENT_NAME;
    }

    @Override
    public boolean canCoalesce() {
        return false;
    }

    /**
     * Returns the stored map itself, not a copy.
     */
    private WritableMap serializeEventData() {
        return mData;
    }

    @Override
    public void dispatch(RCTEventEmitter rctEventEmitter) {
        rctEventEmitter.receiveEvent(getViewTag(), getEventName(), serializeEventData());
    }
}
