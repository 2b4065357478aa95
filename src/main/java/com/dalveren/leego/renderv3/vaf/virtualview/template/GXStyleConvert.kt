package com.dalveren.leego.renderv3.vaf.virtualview.template

import android.graphics.Paint
import android.graphics.Typeface
import android.view.Gravity
import com.alibaba.fastjson.JSONObject
import com.dalveren.leego.renderv3.vaf.virtualview.template.gaia.template.GXBinaryStyleConvert
import com.dalveren.leego.renderv3.vaf.virtualview.template.gaia.template.GXColor

/**
 * Style conversion from a JSON style keyed by CSS property names ("font-size", "color", ...).
 * Gives the same values as GXBinaryStyleConvert, which reads the same properties by their
 * names' hash codes from a PropertyMap.
 */
class GXStyleConvert private constructor() {

    fun font(css: JSONObject): GXSize? = css.getString("font-size")?.let { GXSize.create(it) }

    fun fontColor(css: JSONObject): GXColor? = css.getString("color")?.let { GXColor.create(it) }

    fun fontWeight(css: JSONObject): Typeface? =
        css.getString("font-weight")?.let { GXBinaryStyleConvert.fontWeight(it) }

    /** A non-numeric value throws NumberFormatException, as in GXBinaryStyleConvert. */
    fun fontLines(css: JSONObject): Int? = css.getString("lines")?.toInt()

    fun fontLineHeight(css: JSONObject): GXSize? = css.getString("line-height")?.let { GXSize.create(it) }

    /** Left and right also centre vertically; "center" centres on both axes; others give null. */
    fun fontTextAlign(css: JSONObject): Int? = when (css.getString("text-align")) {
        "right" -> Gravity.RIGHT or Gravity.CENTER_VERTICAL
        "left" -> Gravity.LEFT or Gravity.CENTER_VERTICAL
        "center" -> Gravity.CENTER
        else -> null
    }

    /** The Paint flag of "line-through" or "underline"; others give null. */
    fun textDecoration(css: JSONObject): Int? = when (css.getString("text-decoration")) {
        "line-through" -> Paint.STRIKE_THRU_TEXT_FLAG
        "underline" -> Paint.UNDERLINE_TEXT_FLAG
        else -> null
    }

    companion object {
        private val INSTANCE = GXStyleConvert()

        @JvmStatic
        fun getInstance(): GXStyleConvert = INSTANCE
    }
}
