package com.dalveren.tracking.event;

import android.content.Context;

import com.google.gson.JsonObject;

/**
 * Adds the fields every tracked event carries before it is stored.
 */
public final class EventProcessor {
  private static final EventProcessor INSTANCE = new EventProcessor();

  public static EventProcessor getInstance() {
    return INSTANCE;
  }

  public void process(Context context, JsonObject event) {
    if (!event.has("timestamp")) {
      event.addProperty("timestamp", System.currentTimeMillis());
    }
    if (context != null && !event.has("app_package")) {
      event.addProperty("app_package", context.getPackageName());
    }
  }
}
