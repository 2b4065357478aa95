package com.dalveren.leego.renderv3.vaf.virtualview.template

import android.graphics.LinearGradient
import android.graphics.Shader

/** The shader of a gradient background, from (x0, y0) to (x1, y1). */
class GXLinearColorGradient(
    x0: Float, y0: Float, x1: Float, y1: Float,
    colors: IntArray, positions: FloatArray?, tile: Shader.TileMode
) : LinearGradient(x0, y0, x1, y1, colors, positions, tile)
