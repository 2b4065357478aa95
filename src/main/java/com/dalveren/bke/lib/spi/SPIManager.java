/*
 * Lazily created singleton registry that maps an interface class to one implementation object.
 * addService stores an entry and getService looks it up, casting it to the requested type. The map
 * is a plain HashMap.
 */
package com.dalveren.bke.lib.spi;

import com.dalveren.bke.lib.processor.spi.api.interfaces.ISPILoader;

import java.util.HashMap;
import java.util.Map;

public class SPIManager {

    private static volatile SPIManager instance;
    private Map<Class, Object> services = new HashMap<>();

    private SPIManager() {
        init();
    }

    public static SPIManager get() {
        if (instance == null) {
            synchronized (SPIManager.class) {
                if (instance == null) {
                    instance = new SPIManager();
                }
            }
        }
        return instance;
    }

    private void init() {
        loadServices();
    }

    /**
     * 调用新增的impl 预留方法
     */
    private void loadServices() {

    }

    private void register(ISPILoader loader) {
        loader.loadSPIModelTable(services);
    }

    /**
     * Adding a second implementation for the same class replaces the first.
     */
    public <T> void addService(Class<T> tClass, T serviceIml) {
        services.put(tClass, serviceIml);
    }

    public <T> T getService(Class<T> tClass) {
        // Returns null when nothing was registered for the class.
        return (T) services.get(tClass);
    }
}
