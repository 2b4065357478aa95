package com.dalveren.leego.renderv3.vaf.virtualview.template.gaia.node

import com.alibaba.fastjson.JSONObject
import com.dalveren.leego.render.common.ExpRT
import java.util.AbstractMap

/**
 * A node of a template: its layer (the view type and sub type that make it) and its data binding,
 * whose values are data or expressions ("${path}") read from the item data it is bound with.
 */
class GXTemplateNode @JvmOverloads constructor(
    val layer: GXLayer,
    val dataBinding: JSONObject? = null,
    val subTemplateKey: String? = null,
) {
    class GXLayer(val type: String, val subType: String = "")

    /** The binding evaluated on data, by the hash of each binding name; null without a binding. */
    fun getData(data: JSONObject?, templateContext: Any?): AbstractMap<Int, Any?>? {
        val binding = dataBinding ?: return null
        val result = HashMap<Int, Any?>()
        for ((name, value) in binding) result[name.hashCode()] = evaluate(value, data)
        return result
    }

    private fun evaluate(value: Any?, data: JSONObject?): Any? = when {
        value is String && value.startsWith("\${") && value.endsWith("}") ->
            ExpRT.valueAt(data, *value.substring(2, value.length - 1).trim().split('.').toTypedArray())
        value is JSONObject -> JSONObject().also { out -> for ((k, v) in value) out[k] = evaluate(v, data) }
        else -> value
    }
}
