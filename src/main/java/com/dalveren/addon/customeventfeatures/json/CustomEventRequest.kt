package com.dalveren.addon.customeventfeatures.json

import com.dalveren.react.sdk.util.GsonUtil

/** A custom event: its type, its dimensions (text) and its values (numbers), by slot. */
data class CustomEventRequest(val type: Int?, val dimensions: List<String>?, val values: List<Double>?) {
    fun toJson(): String = GsonUtil.GSON.toJson(this)
}
