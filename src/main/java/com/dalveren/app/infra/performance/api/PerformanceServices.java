package com.dalveren.app.infra.performance.api;

import java.util.concurrent.ConcurrentHashMap;

/** The performance services by type, as the app registers them. */
public final class PerformanceServices {
    private static final ConcurrentHashMap<Class<?>, Object> SERVICES = new ConcurrentHashMap<>();

    private PerformanceServices() {
    }

    public static <T> void register(Class<T> type, T service) {
        SERVICES.put(type, service);
    }

    public static <T> void unregister(Class<T> type) {
        SERVICES.remove(type);
    }

    /** The registered service, or null. */
    public static <T> T get(Class<T> type) {
        return type.cast(SERVICES.get(type));
    }
}
