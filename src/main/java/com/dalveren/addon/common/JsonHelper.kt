package com.dalveren.addon.common

/** Reads the add-on bridges' JSON requests with the shared Gson. */
object JsonHelper {
    @JvmStatic
    fun <T> fromJson(json: String?, type: Class<T>): T = GsonHolder.gson.fromJson(json, type)
}
