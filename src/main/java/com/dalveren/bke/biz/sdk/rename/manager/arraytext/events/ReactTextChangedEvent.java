/*
 * Carries an input's new text and its view tag to JavaScript under the name "topOnChange". Unlike
 * the sibling event classes here, it does not override canCoalesce, so it keeps the base class's
 * coalescing behavior.
 */
package com.dalveren.bke.biz.sdk.rename.manager.arraytext.events;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.events.RCTEventEmitter;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.uimanager.events.Event;

public class ReactTextChangedEvent extends Event<ReactTextChangedEvent> {
    public static final String EVENT_NAME = "topOnChange";

    private final String mText;

    /**
     * The text is marked NonNull; it is stored once and sent as the "text" entry of every
     * dispatch.
     */
    public ReactTextChangedEvent(int surfaceId, int viewId, @NonNull String text) {
        super(surfaceId, viewId);
        mText = text;
    }

    @Override
    public String getEventName() {
        return EVENT_NAME;
    }

    private WritableMap serializeEventData() {
        WritableMap eventData = Arguments.createMap();
        eventData.putString("text", mText);
        eventData.putInt("target", getViewTag());
        return eventData;
    }

    @Override
    public void dispatch(RCTEventEmitter rctEventEmitter) {
        rctEventEmitter.receiveEvent(getViewTag(), getEventName(), serializeEventData());
    }
}
