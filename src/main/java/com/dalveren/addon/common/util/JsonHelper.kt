package com.dalveren.addon.common.util

import com.dalveren.addon.common.GsonHolder

/** Reads a bridge call's JSON with the add-ons' Gson; null for a null or empty text. */
object JsonHelper {
    @JvmStatic
    fun <T> fromJson(json: String?, type: Class<T>): T? = GsonHolder.JsonHelper.fromJson(json, type)
}
