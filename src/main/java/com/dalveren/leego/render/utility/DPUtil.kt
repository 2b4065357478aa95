package com.dalveren.leego.render.utility

import android.content.Context

/** Density-independent pixels to screen pixels and back, with the context's screen density. */
object DPUtil {

    @JvmStatic
    fun dp2pxF(context: Context, dp: Float): Float = dp * context.resources.displayMetrics.density

    @JvmStatic
    fun dp2px(context: Context, dp: Float): Int = Math.round(dp2pxF(context, dp))

    @JvmStatic
    fun px2dpF(context: Context, px: Float): Float = px / context.resources.displayMetrics.density
}
