package com.dalveren.leego.structure

import org.json.JSONObject

/** One cell of a card list: its params (JSON) and the list's service manager, for the cell's view. */
open class BaseCell<V>(@JvmField val extras: JSONObject = JSONObject()) {
    @JvmField
    var serviceManager: ServiceManager? = null

    /** The text param, or "" when the cell has none. */
    fun optStringParam(key: String): String = extras.optString(key)

    fun optJsonObjectParam(key: String): JSONObject? = extras.optJSONObject(key)
}
