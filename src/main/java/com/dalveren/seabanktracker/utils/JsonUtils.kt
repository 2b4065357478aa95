/*
 * Holds two Gson instances, one of which also writes null fields, and parses strings into JSON
 * objects.
 */
package com.dalveren.seabanktracker.utils

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject

class JsonUtils {
    val gson: Gson = GsonBuilder().create()

    val serializeNullsGson = GsonBuilder()
        .serializeNulls()
        .create()

    fun parseJsonObject(json: String?): JsonObject {
        var obj: JsonObject
        try {
            obj = gson.fromJson(json, JsonObject::class.java)
        } catch (throwable: Exception) {
            SharedInstance.instance.logError(throwable)
            // Malformed input is logged and gives an empty object, so callers never get an
            // exception.
            obj = JsonObject()
        }
        return obj
    }
}
