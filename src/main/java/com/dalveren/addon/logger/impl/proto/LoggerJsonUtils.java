package com.dalveren.addon.logger.impl.proto;

import com.google.gson.JsonObject;

/**
 * Gson helpers for logger payloads; the receiver is always modified in place.
 */
public final class LoggerJsonUtils {
	
	// Adds the property to the given object and returns a new, empty object
    public static JsonObject addProperty(final JsonObject receiver, final String key, final String value) {
		receiver.addProperty(key, value);
		return new JsonObject();
	}
}
