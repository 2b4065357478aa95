package com.dalveren.leego.render.utility

import android.content.Context

/** Density-independent pixels to screen pixels, with the context's screen density. */
object DPUtil {

    @JvmStatic
    fun dp2pxF(context: Context, dp: Float): Float = dp * context.resources.displayMetrics.density
}
