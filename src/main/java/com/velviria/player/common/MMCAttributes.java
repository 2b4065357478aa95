package com.velviria.player.common;

import java.util.HashMap;
import java.util.Map;

/** Named options passed to a render (e.g. "attr_obj_addRenderSurface"). */
public class MMCAttributes {
    private final Map<String, Object> objects = new HashMap<>();

    public void setObject(String key, Object value) {
        objects.put(key, value);
    }

    public Object getObject(String key) {
        return objects.get(key);
    }
}
