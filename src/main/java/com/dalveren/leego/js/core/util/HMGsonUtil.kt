package com.dalveren.leego.js.core.util

import com.google.gson.Gson

/** JSON to objects with one shared Gson; null text gives null. */
object HMGsonUtil {
    private val gson = Gson()

    @JvmStatic
    fun <T> fromJson(json: String?, type: Class<T>): T? = gson.fromJson(json, type)
}
