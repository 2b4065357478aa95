package com.dalveren.leego.renderv3.vaf.virtualview.template.utils

import com.alibaba.fastjson.JSONObject

/** The text at a dotted path ("config.list") of the object, or null where a step is missing. */
fun JSONObject.getStringExtCanNull(path: String): String? {
    var current: Any? = this
    for (key in path.split('.')) current = (current as? JSONObject)?.get(key) ?: return null
    return current?.toString()
}

/** The text at a dotted path of the object, or "" where a step is missing. */
fun JSONObject.getStringExt(path: String): String = getStringExtCanNull(path) ?: ""
