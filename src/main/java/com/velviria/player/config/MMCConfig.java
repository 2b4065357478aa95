package com.velviria.player.config;

import java.util.LinkedHashMap;
import java.util.Map;

/** Play options handed to the native player as key/value pairs. */
public class MMCConfig {
    private final Map<String, Object> map = new LinkedHashMap<>();

    public MMCConfig set(String key, Object value) {
        map.put(key, value);
        return this;
    }

    public Map<String, Object> getMap() {
        return map;
    }
}
