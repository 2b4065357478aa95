package com.dalveren.shopeepaysdk.common.scalelayout

/**
 * A child's size in dp of the design width ([ScaleHelper.DESIGN_WIDTH_DP]); 0 leaves that side as
 * the layout gives it.
 */
data class ScaleConfig(val widthDp: Float, val heightDp: Float)
