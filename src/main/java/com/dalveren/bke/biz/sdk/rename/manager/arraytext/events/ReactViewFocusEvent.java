/*
 * Focus event for a view: dispatch sends "topOnFocus" with a newly built map that holds only the
 * view tag as "target". canCoalesce returns false, so focus events are not merged and each one
 * reaches JavaScript.
 */
package com.dalveren.bke.biz.sdk.rename.manager.arraytext.events;

import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.events.RCTEventEmitter;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.uimanager.events.Event;

public class ReactViewFocusEvent extends Event<ReactViewFocusEvent> {

    private static final String EVENT_NAME = "topOnFocus";

    public ReactViewFocusEvent(int surfaceId, int viewId) {
        super(surfaceId, viewId);
    }

    @Override
    public String getEventName() {
        return EVENT_NAME;
    }

    @Override
    public boolean canCoalesce() {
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
