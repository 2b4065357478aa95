package com.dalveren.bke.lib.compactmodule.rn.ui.arraytextview.events;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.events.Event;

/** "topSubmitEditing" of a GAArrayEditText, with its text (encrypted while secure). */
public class ReactTextInputSubmitEditingEvent extends Event<ReactTextInputSubmitEditingEvent> {
    public static final String EVENT_NAME = "topSubmitEditing";
    private final String text;

    public ReactTextInputSubmitEditingEvent(int viewId, String text) {
        super(viewId);
        this.text = text;
    }

    @Override
    public String getEventName() {
        return EVENT_NAME;
    }

    @Override
    protected WritableMap getEventData() {
        WritableMap data = Arguments.createMap();
        data.putInt("target", getViewTag());
        data.putString("text", text);
        return data;
    }
}
