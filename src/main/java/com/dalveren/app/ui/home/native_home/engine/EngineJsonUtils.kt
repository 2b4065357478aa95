package com.dalveren.app.ui.home.native_home.engine

import org.json.JSONObject

object EngineJsonUtils {
    /** A deep copy of [obj]. */
    @JvmStatic
    fun copyJson(obj: JSONObject): JSONObject = JSONObject(obj.toString())
}
