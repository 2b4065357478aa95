package com.dalveren.tracking.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.lang.reflect.Type;

public final class JsonUtils {
  private static final Gson GSON = new GsonBuilder().create();

  private JsonUtils() {
  }

  public static String toJson(Object value) {
    return GSON.toJson(value);
  }

  public static <T> T fromJson(String json, Class<T> type) {
    return GSON.fromJson(json, type);
  }

  public static <T> T fromJson(String json, Type type) {
    return GSON.fromJson(json, type);
  }

  /** Parses an event; anything but a JSON object gives an empty object. */
  public static JsonObject parse(String json) {
    try {
      JsonElement element = JsonParser.parseString(json);
      return element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
    } catch (Exception e) {
      LogUtil.error(e);
      return new JsonObject();
    }
  }

  /** The "event_tag" of an event, or null. */
  public static String getEventTag(JsonObject event) {
    JsonElement tag = event == null ? null : event.get("event_tag");
    return tag == null || tag.isJsonNull() ? null : tag.getAsString();
  }
}
