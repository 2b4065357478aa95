package com.dalveren.leego.renderv3.vaf.virtualview.template

import android.graphics.Typeface
import com.alibaba.fastjson.JSONObject
import com.dalveren.leego.renderv3.vaf.virtualview.template.creator.PropertyMap
import com.dalveren.leego.renderv3.vaf.virtualview.template.gaia.template.GXBinaryStyleConvert
import com.dalveren.leego.renderv3.vaf.virtualview.template.gaia.template.GXColor

/**
 * Style conversion from a JSON style keyed by CSS property names ("font-size", "color", ...):
 * GXBinaryStyleConvert's, which reads the same properties by their names' hash codes.
 */
class GXStyleConvert private constructor() {

    private fun map(css: JSONObject) = PropertyMap(css.mapKeys { it.key.hashCode() })

    fun font(css: JSONObject): GXSize? = GXBinaryStyleConvert.font(map(css))

    fun fontColor(css: JSONObject): GXColor? = GXBinaryStyleConvert.fontColor(map(css))

    fun fontWeight(css: JSONObject): Typeface? = GXBinaryStyleConvert.fontWeight(map(css))

    fun fontLines(css: JSONObject): Int? = GXBinaryStyleConvert.fontLines(map(css))

    fun fontLineHeight(css: JSONObject): GXSize? = GXBinaryStyleConvert.fontLineHeight(map(css))

    fun fontTextAlign(css: JSONObject): Int? = GXBinaryStyleConvert.fontTextAlign(map(css))

    fun textDecoration(css: JSONObject): Int? = GXBinaryStyleConvert.textDecoration(map(css))

    companion object {
        private val INSTANCE = GXStyleConvert()

        @JvmStatic
        fun getInstance(): GXStyleConvert = INSTANCE
    }
}
