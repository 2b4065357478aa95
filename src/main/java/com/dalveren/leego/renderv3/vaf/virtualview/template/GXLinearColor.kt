package com.dalveren.leego.renderv3.vaf.virtualview.template

import android.graphics.drawable.GradientDrawable
import com.dalveren.leego.renderv3.vaf.virtualview.template.gaia.template.GXColor

/** A linear-gradient background: its direction and its colours from start to end. */
class GXLinearColor(val direction: GradientDrawable.Orientation, val colors: List<GXColor>)
