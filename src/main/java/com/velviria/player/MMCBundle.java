package com.velviria.player;

import java.util.HashMap;
import java.util.Map;

/** The parameters of a native play event (e.g. EVT_PLAY_PROGRESS_MS, EVT_PARAM1). */
public class MMCBundle {
    private final Map<String, Object> bundleMap;

    public MMCBundle() {
        this(new HashMap<>());
    }

    public MMCBundle(Map<String, Object> bundleMap) {
        this.bundleMap = bundleMap;
    }

    public Map<String, Object> getBundleMap() {
        return bundleMap;
    }
}
