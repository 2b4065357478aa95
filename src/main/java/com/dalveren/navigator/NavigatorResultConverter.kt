package com.dalveren.navigator

import com.google.gson.Gson

/** Turns a result for JS or a page into its JSON text. */
object NavigatorResultConverter {
    @JvmField
    val GSON: Gson = NavigatorJson.GSON

    fun convert(result: Any?): String = GSON.toJson(result)
}
