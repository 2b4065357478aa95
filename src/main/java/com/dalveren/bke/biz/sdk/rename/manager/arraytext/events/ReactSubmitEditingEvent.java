/*
 * Tells JavaScript that editing of a view was submitted, sending only the view tag as "target".
 * Each dispatch builds a new map and hands it to the emitter under "topOnSubmitEditing".
 */
package com.dalveren.bke.biz.sdk.rename.manager.arraytext.events;

import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.events.RCTEventEmitter;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.uimanager.events.Event;

public class ReactSubmitEditingEvent extends Event<ReactSubmitEditingEvent> {

    private static final String EVENT_NAME = "topOnSubmitEditing";

    public ReactSubmitEditingEvent(int surfaceId, int viewId) {
        super(surfaceId, viewId);
    }

    @Override
    public String getEventName() {
        return EVENT_NAME;
    }

    @Override
    public boolean canCoalesce() {
        // Returning false keeps each submit as its own delivery instead of merging it with a
        // pending event of the same kind.
        return false;
    }

    private WritableMap serializeEventData() {
        WritableMap eventData = Arguments.createMap();
        eventData.putInt("target", getViewTag());
        return eventData;
    }

    @Override
    public void dispatch(RCTEventEmitter rctEventEmitter) {
        rctEventEmitter.receiveEvent(getViewTag(), getEventName(), serializeEventData());
    }
}
