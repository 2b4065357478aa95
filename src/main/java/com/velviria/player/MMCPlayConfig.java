package com.velviria.player;

import java.util.LinkedHashMap;
import java.util.Map;

/** Options for one data source, handed to the native player with the URL. */
public class MMCPlayConfig {
    private final Map<String, Object> map = new LinkedHashMap<>();

    public MMCPlayConfig put(String key, Object value) {
        map.put(key, value);
        return this;
    }

    public Map<String, Object> map() {
        return map;
    }
}
