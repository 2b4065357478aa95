package com.dalveren.app.util.luna

import com.dalveren.app.application.ShopeeApplication
import com.google.gson.JsonObject

/**
 * The app's remote config values ("luna"), as pages ask for them: {"key": "k"} or
 * {"keys": ["a", "b"]}. A key that the config does not hold has no value.
 */
object LunaHelper {
    private fun value(key: String): String? =
        ShopeeApplication.get()?.appComponent?.featureToggleManager()?.getValue(key)

    /** The value of params' "key"; null when it has none. */
    @JvmStatic
    fun getValue(params: JsonObject?): String? {
        val key = params?.get("key")?.takeIf { it.isJsonPrimitive }?.asString ?: throw IllegalArgumentException("no key")
        return value(key)
    }

    /** Each asked key ("key" and "keys") with its value. */
    @JvmStatic
    fun getValues(params: JsonObject?): Map<String, String?> {
        val keys = mutableListOf<String>()
        params?.get("key")?.takeIf { it.isJsonPrimitive }?.let { keys += it.asString }
        params?.get("keys")?.takeIf { it.isJsonArray }?.asJsonArray?.forEach { keys += it.asString }
        require(keys.isNotEmpty()) { "no key" }
        return keys.associateWith { value(it) }
    }
}
