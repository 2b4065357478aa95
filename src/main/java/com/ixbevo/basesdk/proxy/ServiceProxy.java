package com.ixbevo.basesdk.proxy;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Service lookup between the SDKs and the app: the app registers a factory per service interface,
 * and the first get makes the one instance that every later get returns.
 */
public final class ServiceProxy {
    private static final Map<Class<?>, ServiceFactory> FACTORIES = new ConcurrentHashMap<>();
    private static final Map<Class<?>, Object> INSTANCES = new ConcurrentHashMap<>();

    private ServiceProxy() {
    }

    public static void register(Class<?> service, ServiceFactory factory) {
        FACTORIES.put(service, factory);
        INSTANCES.remove(service);
    }

    /** The service's instance, or null when nothing is registered for it. */
    public static <T> T get(Class<T> service) {
        Object instance = INSTANCES.get(service);
        if (instance == null) {
            ServiceFactory factory = FACTORIES.get(service);
            if (factory == null) {
                return null;
            }
            synchronized (ServiceProxy.class) {
                instance = INSTANCES.get(service);
                if (instance == null) {
                    instance = factory.create();
                    INSTANCES.put(service, instance);
                }
            }
        }
        return service.cast(instance);
    }
}
