package com.dalveren.leego.renderv3.vaf.virtualview.template.gaia.template

import com.dalveren.leego.renderv3.vaf.virtualview.template.GXSize

/** A backdrop-filter style: "blur(<length>)" blurs what lies behind; "none" or other text is no filter (null). */
class GXBackdropFilter(val blurRadius: GXSize) {

    companion object {
        @JvmStatic
        fun create(text: String): GXBackdropFilter? {
            val s = text.trim()
            if (!s.startsWith("blur(") || !s.endsWith(")")) {
                return null
            }
            return GXBackdropFilter(GXSize.create(s.substring(5, s.length - 1)))
        }
    }
}
