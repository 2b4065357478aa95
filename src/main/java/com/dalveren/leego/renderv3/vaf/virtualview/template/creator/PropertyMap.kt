package com.dalveren.leego.renderv3.vaf.virtualview.template.creator

/**
 * The style properties of a template node, keyed by the hashCode of the property name (as the
 * precompiled templates key them). Values are kept as given: text, numbers or booleans.
 */
class PropertyMap(private val values: Map<Int, Any?> = emptyMap()) {

    /** The value as given, or null. */
    operator fun get(key: Int): Any? = values[key]

    fun getString(key: Int): String? = values[key]?.toString()

    /** A boolean, or the text "true"/"false" in any case; anything else is null. */
    fun getBoolean(key: Int): Boolean? = when (val v = values[key]) {
        is Boolean -> v
        is String -> v.lowercase().toBooleanStrictOrNull()
        else -> null
    }

    /** A number (its int part), or text that is an int; anything else is null. */
    fun getInteger(key: Int): Int? = when (val v = values[key]) {
        is Number -> v.toInt()
        is String -> v.trim().toIntOrNull()
        else -> null
    }
}
