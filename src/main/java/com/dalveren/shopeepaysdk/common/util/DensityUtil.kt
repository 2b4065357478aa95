package com.dalveren.shopeepaysdk.common.util

import android.content.Context

object DensityUtil {
    @JvmStatic
    fun dpToPx(context: Context, dp: Int): Int = (dp * context.resources.displayMetrics.density + 0.5f).toInt()
}
