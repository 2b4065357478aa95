package com.dalveren.shopeenetwork.common.http

/**
 * A media type such as "application/json; charset=utf-8", kept as its text.
 */
class MediaTypeInfo(@JvmField val mediaType: String) {
    override fun toString(): String = mediaType

    companion object {
        private val TYPE = Regex("^[\\w.+-]+/[\\w.+-]+(\\s*;.*)?$")

        /** Null when the text is not "type/subtype[; parameters]". */
        fun parse(text: String): MediaTypeInfo? =
            if (TYPE.matches(text.trim())) MediaTypeInfo(text.trim()) else null
    }
}
