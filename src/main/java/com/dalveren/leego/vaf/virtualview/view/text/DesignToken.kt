package com.dalveren.leego.vaf.virtualview.view.text

/** Whether texts take their sizes from the design tokens; off by default. */
object DesignToken {
    @JvmStatic
    var isEnable: Boolean = false
}
