package com.garena.android.appkit.eventbus;

/** Stand-in for the maker's in-house app kit's event bus (not served): a subscriber to named events. */
public abstract class EventSubscriber {
    public abstract void onEvent(Event event);
}
