package com.dalveren.bke.lib.toolkit.util;

import com.dalveren.bke.lib.abstractcore.AdapterCore;

import java.util.HashMap;

/**
 * Event data for tracking.
 */
public final class TrackingUtils {
    private TrackingUtils() {
    }

    /** A new map holding the signed-in user's id under "uid"; callers add their own fields. */
    public static HashMap<String, Object> getMapWithUid() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("uid", AdapterCore.getUserHandler() == null ? "" : AdapterCore.getUserHandler().getUserId());
        return map;
    }
}
