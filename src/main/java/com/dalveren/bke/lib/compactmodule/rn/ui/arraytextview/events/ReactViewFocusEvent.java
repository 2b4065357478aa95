package com.dalveren.bke.lib.compactmodule.rn.ui.arraytextview.events;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.events.Event;

/** "onFocus" of a GAArrayEditText. */
public class ReactViewFocusEvent extends Event<ReactViewFocusEvent> {
    public static final String EVENT_NAME = "onFocus";

    public ReactViewFocusEvent(int viewId) {
        super(viewId);

    }

    @Override
    public String getEventName() {
        return EVENT_NAME;
    }

    @Override
    protected WritableMap getEventData() {
        WritableMap data = Arguments.createMap();
        data.putInt("target", getViewTag());

        return data;
    }
}
