package com.dalveren.shopeepaysdk.common.scalelayout

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import com.dalveren.ph.dfpluginshopeepay.R

/**
 * Sizes the children of a scale layout in proportion to the screen: a child designed
 * 180 dp wide fills half of any screen's width.
 */
class ScaleHelper(private val host: ViewGroup) {

    fun updateScale() {
        val metrics = host.resources.displayMetrics
        val pxPerDesignDp = metrics.widthPixels / DESIGN_WIDTH_DP
        for (i in 0 until host.childCount) {
            val child = host.getChildAt(i)
            val params = child.layoutParams
            val config = (params as? ScaleAware)?.getConfig() ?: continue
            if (config.widthDp > 0) params.width = (config.widthDp * pxPerDesignDp + 0.5f).toInt()
            if (config.heightDp > 0) params.height = (config.heightDp * pxPerDesignDp + 0.5f).toInt()
        }
    }

    object ScaleConfigFactory {
        @JvmStatic
        fun create(context: Context, attrs: AttributeSet?): ScaleConfig {
            if (attrs == null) return ScaleConfig(0f, 0f)
            val ta = context.obtainStyledAttributes(attrs, R.styleable.ScaleLayout_Layout)
            try {
                return ScaleConfig(
                    ta.getFloat(R.styleable.ScaleLayout_Layout_sppScaleWidth, 0f),
                    ta.getFloat(R.styleable.ScaleLayout_Layout_sppScaleHeight, 0f)
                )
            } finally {
                ta.recycle()
            }
        }
    }

    companion object {
        const val DESIGN_WIDTH_DP = 360f
    }
}
