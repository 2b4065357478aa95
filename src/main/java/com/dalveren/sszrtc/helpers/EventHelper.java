package com.dalveren.sszrtc.helpers;

import com.dalveren.sszrtc.utils.dispatchers.EventDispatcher;

/** The engine's helper for events that it raises itself. */
public class EventHelper {
    public final EventDispatcher eventDispatcher;

    public EventHelper(EventDispatcher eventDispatcher) {
        this.eventDispatcher = eventDispatcher;
    }
}
