package com.dalveren.leego.renderv3.vaf.virtualview.template.gaia.template

import com.dalveren.leego.renderv3.vaf.virtualview.template.GXSize

/** A box-shadow style: offsets, blur and spread lengths, and the colour. */
class GXBoxShadow(
    val xOffset: GXSize,
    val yOffset: GXSize,
    val blurOffset: GXSize,
    val spreadOffset: GXSize,
    val color: GXColor
)
