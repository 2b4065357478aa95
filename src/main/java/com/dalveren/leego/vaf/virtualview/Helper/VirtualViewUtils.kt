package com.dalveren.leego.vaf.virtualview.Helper

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

/** Helpers for native views of the render side. */
object VirtualViewUtils {
    /** Clips the view to a rounded rectangle of the given corner radius in pixels. */
    @JvmStatic
    fun setOutlineProvider(view: View, radius: Int) {
        view.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(v: View, outline: Outline) {
                outline.setRoundRect(0, 0, v.width, v.height, radius.toFloat())
            }
        }
        view.clipToOutline = radius > 0
    }
}
