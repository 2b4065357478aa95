package com.dalveren.shopeetracker.utils

import com.google.gson.Gson
import com.google.gson.GsonBuilder

object GsonUtils {
    @JvmField
    val gson: Gson = Gson()

    private val prettyGson: Gson = GsonBuilder().setPrettyPrinting().create()

    @JvmStatic
    fun toJson(value: Any?, pretty: Boolean): String = (if (pretty) prettyGson else gson).toJson(value)
}
