package com.dalveren.bke.lib.compactmodule.rn.ui.arraytextview.events;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.events.Event;

/** "onBlur" of a GAArrayEditText. */
public class ReactViewBlurEvent extends Event<ReactViewBlurEvent> {
    public static final String EVENT_NAME = "onBlur";

    public ReactViewBlurEvent(int viewId) {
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
