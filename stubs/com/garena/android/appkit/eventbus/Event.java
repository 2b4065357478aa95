package com.garena.android.appkit.eventbus;

/** Stand-in for the maker's in-house app kit's event bus (not served): an event and its data. */
public class Event {
    public Object data;

    public Event(Object data) {
        this.data = data;
    }
}
