package com.dalveren.leego.js.core.util

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject

/** JSON text to plain Java maps and lists. */
object HMJsonUtil {
    @JvmStatic
    fun toMap(json: String): HashMap<String, Any?> = plain(JSON.parseObject(json)) as HashMap<String, Any?>

    private fun plain(value: Any?): Any? = when (value) {
        is JSONObject -> HashMap<String, Any?>().also { map -> value.forEach { (k, v) -> map[k] = plain(v) } }
        is JSONArray -> value.map { plain(it) }
        else -> value
    }
}
