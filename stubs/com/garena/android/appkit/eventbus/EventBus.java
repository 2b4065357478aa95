package com.garena.android.appkit.eventbus;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the maker's in-house app kit's event bus (not served): subscribers to an event
 * name, kept per bus.
 */
public final class EventBus {
    public enum BusType {
        NETWORK_BUS
    }

    private static final Map<String, List<EventSubscriber>> SUBSCRIBERS = new ConcurrentHashMap<>();

    private EventBus() {
    }

    public static void register(String name, EventSubscriber subscriber, BusType type) {
        List<EventSubscriber> list = SUBSCRIBERS.computeIfAbsent(type + "/" + name, k -> new CopyOnWriteArrayList<>());
        if (!list.contains(subscriber)) {
            list.add(subscriber);
        }
    }

    public static void unregister(String name, EventSubscriber subscriber, BusType type) {
        List<EventSubscriber> list = SUBSCRIBERS.get(type + "/" + name);
        if (list != null) {
            list.remove(subscriber);
        }
    }
}
