package com.dalveren.leego.renderv3.vaf.virtualview.template

import com.dalveren.leego.renderv3.vaf.virtualview.template.utils.Dimension

/**
 * A style length: "12px" or "12" (pixels), "50%" (of the parent), "auto"; any other text is
 * undefined (value 0).
 */
class GXSize(val valueDimension: Dimension, val valueFloat: Float) {

    val valueInt: Int get() = Math.round(valueFloat)

    override fun equals(other: Any?): Boolean =
        other is GXSize && other.valueDimension == valueDimension && other.valueFloat == valueFloat

    override fun hashCode(): Int = valueDimension.hashCode() * 31 + valueFloat.hashCode()

    override fun toString(): String = "GXSize($valueDimension, $valueFloat)"

    companion object {
        @JvmField
        val Undefined = GXSize(Dimension.Undefined, 0f)

        @JvmStatic
        fun create(text: String): GXSize {
            val s = text.trim()
            if (s == "auto") {
                return GXSize(Dimension.Auto, 0f)
            }
            val percent = s.endsWith("%")
            val number = s.removeSuffix("%").removeSuffix("px").trim().toFloatOrNull() ?: return Undefined
            return GXSize(if (percent) Dimension.Percent else Dimension.Px, number)
        }
    }
}
