package com.dalveren.sdk.util

import com.google.gson.Gson

/** The SDK's shared Gson. */
object GsonUtils {
    @JvmField
    val GSON: Gson = Gson()

    @JvmStatic
    val gson: Gson
        get() = GSON
}
