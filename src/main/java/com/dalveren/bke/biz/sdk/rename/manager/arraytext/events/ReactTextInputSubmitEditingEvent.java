/*
 * Submit event for a text input that sends both the view tag as "target" and the submitted text as
 * "text". It uses the same "topOnSubmitEditing" name as ReactSubmitEditingEvent, which sends only
 * the target, so listeners on that name can receive either shape.
 */
package com.dalveren.bke.biz.sdk.rename.manager.arraytext.events;

import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.events.RCTEventEmitter;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.uimanager.events.Event;

public class ReactTextInputSubmitEditingEvent extends Event<ReactTextInputSubmitEditingEvent> {

    private static final String EVENT_NAME = "topOnSubmitEditing";

    private String mText;

    public ReactTextInputSubmitEditingEvent(int surfaceId, int viewId, String text) {
        super(surfaceId, viewId);
        mText = text;
    }

    @Override
    public String getEventName() {
        return EVENT_NAME;
    }

    @Override
    public boolean canCoalesce() {
        // False means each submit is delivered on its own rather than merged with a pending one.
        return false;
    }

    private WritableMap serializeEventData() {
        WritableMap eventData = Arguments.createMap();
        eventData.putInt("target", getViewTag());
        eventData.putString("text", mText);
        return eventData;
    }

    @Override
    public void dispatch(RCTEventEmitter rctEventEmitter) {
        rctEventEmitter.receiveEvent(getViewTag(), getEventName(), serializeEventData());
    }
}
