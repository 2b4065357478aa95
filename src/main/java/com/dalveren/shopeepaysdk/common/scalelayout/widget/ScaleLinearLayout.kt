/*
 * A LinearLayout that, on every measure pass outside the layout editor, first has its ScaleHelper
 * update the scale and then measures as usual. Children inflated from XML get ScaleLayoutParams,
 * each holding a ScaleConfig that ScaleHelper.ScaleConfigFactory builds from that child's
 * attributes.
 */
package com.dalveren.shopeepaysdk.common.scalelayout.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.dalveren.shopeepaysdk.common.scalelayout.ScaleAware
import com.dalveren.shopeepaysdk.common.scalelayout.ScaleConfig
import com.dalveren.shopeepaysdk.common.scalelayout.ScaleHelper

class ScaleLinearLayout(context: Context, attrs: AttributeSet?) : LinearLayout(
    context, attrs, 0
) {
    private val mScaleHelper = ScaleHelper(this)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Skipped in edit mode, so an IDE preview measures without scaling.
        if (!isInEditMode) {
            mScaleHelper.updateScale()
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    /**
     * Called for each child inflated from XML, which is how every such child gets its own config.
     */
    override fun generateLayoutParams(attrs: AttributeSet?): LayoutParams {
        return ScaleLayoutParams(getContext(), attrs)
    }

    class ScaleLayoutParams(context: Context, attrs: AttributeSet?) :
        LayoutParams(context, attrs), ScaleAware {
        /**
         * Built once from the child's attributes and returned unchanged by getConfig.
         */
        private val mScaleConfig: ScaleConfig

        init {
            mScaleConfig = ScaleHelper.ScaleConfigFactory.create(context, attrs)
        }

        override fun getConfig(): ScaleConfig {
            return mScaleConfig
        }
    }
}
