package com.dalveren.leego.virtualview.views.utils

import android.content.res.Resources

/** Density-independent pixels to screen pixels, with the screen's density. */
fun dpToPx(dp: Number): Float = dp.toFloat() * Resources.getSystem().displayMetrics.density

@JvmName("numberDpToPx")
fun Number.dpToPx(): Float = dpToPx(this)
