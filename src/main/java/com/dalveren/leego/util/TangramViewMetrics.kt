package com.dalveren.leego.util

import android.content.Context

/** The screen size that layouts of the render side use, taken from the screen a view is shown on. */
object TangramViewMetrics {
    private var screenWidth = 0

    @JvmStatic
    fun initWith(context: Context) {
        val metrics = context.resources.displayMetrics
        screenWidth = metrics.widthPixels
    }

    @JvmStatic
    fun screenWidth(): Int = screenWidth
}
