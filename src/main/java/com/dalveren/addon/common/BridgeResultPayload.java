package com.dalveren.addon.common;

/**
 * Base of the payloads that bridges exchange as JSON; {@link #fromJson} reads a request payload
 * (a malformed payload throws).
 */
public class BridgeResultPayload {

    public static <T> T fromJson(String json, Class<T> type) {
        return GsonHolder.gson.fromJson(json, type);
    }
}
