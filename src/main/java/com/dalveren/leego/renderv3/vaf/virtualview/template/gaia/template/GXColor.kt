package com.dalveren.leego.renderv3.vaf.virtualview.template.gaia.template

import android.content.Context
import android.graphics.Color

/**
 * A style colour: "#RGB", "#RRGGBB", "#RRGGBBAA" (alpha last, as in CSS), "rgb(r,g,b)",
 * "rgba(r,g,b,a)" with a from 0 to 1, or a colour name that Android knows. An undefined colour is
 * transparent.
 */
class GXColor private constructor(private val color: Int, val isUndefined: Boolean) {

    fun value(context: Context?): Int = color

    companion object {
        @JvmStatic
        fun createUndefine(): GXColor = GXColor(Color.TRANSPARENT, true)

        /** null when the text is no colour. */
        @JvmStatic
        fun create(text: String): GXColor? = parse(text.trim())?.let { GXColor(it, false) }

        private fun parse(s: String): Int? {
            try {
                if (s.startsWith("#")) {
                    val hex = s.substring(1)
                    return when (hex.length) {
                        3 -> Color.rgb(
                            hex.substring(0, 1).repeat(2).toInt(16),
                            hex.substring(1, 2).repeat(2).toInt(16),
                            hex.substring(2, 3).repeat(2).toInt(16)
                        )
                        6 -> (0xFF000000L or hex.toLong(16)).toInt()
                        8 -> hex.toLong(16).let { (((it and 0xFF) shl 24) or (it ushr 8)).toInt() }
                        else -> null
                    }
                }
                if (s.startsWith("rgb")) {
                    val parts = s.substring(s.indexOf('(') + 1, s.lastIndexOf(')')).split(",").map { it.trim() }
                    val alpha = if (s.startsWith("rgba") && parts.size == 4) Math.round(parts[3].toFloat() * 255) else 255
                    if (parts.size < 3) return null
                    return Color.argb(alpha, parts[0].toInt(), parts[1].toInt(), parts[2].toInt())
                }
                return Color.parseColor(s)
            } catch (e: RuntimeException) {
                return null
            }
        }
    }
}
