package com.dalveren.sdk;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/** Named app events (JSON text) for the callbacks registered under each name. */
public final class SdkEventBus {
    public interface EventCallback {
        void onEvent(String eventName, String data);
    }

    private static final SdkEventBus INSTANCE = new SdkEventBus();
    private final Map<String, List<EventCallback>> callbacks = new ConcurrentHashMap<>();

    private SdkEventBus() {
    }

    public static SdkEventBus getInstance() {
        return INSTANCE;
    }

    public void register(String eventName, EventCallback callback) {
        callbacks.computeIfAbsent(eventName, k -> new CopyOnWriteArrayList<>()).add(callback);
    }

    public void unregister(String eventName, EventCallback callback) {
        List<EventCallback> list = callbacks.get(eventName);
        if (list != null) {
            list.remove(callback);
        }
    }

    public void post(String eventName, String data) {
        List<EventCallback> list = callbacks.get(eventName);
        if (list != null) {
            for (EventCallback callback : list) {
                callback.onEvent(eventName, data);
            }
        }
    }
}
