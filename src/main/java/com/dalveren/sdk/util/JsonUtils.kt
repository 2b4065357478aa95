package com.dalveren.sdk.util

import com.google.gson.Gson

/** The SDK's JSON serializer. */
object JsonUtils {
    @JvmStatic
    val serializer: Gson = Gson()
}
