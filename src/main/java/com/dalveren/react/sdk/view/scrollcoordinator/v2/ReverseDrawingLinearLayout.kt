/*
 * A LinearLayoutCompat that draws its children last to first, takes its size straight from the
 * measure specs, and reports that its children are not clipped.
 */
package com.dalveren.react.sdk.view.scrollcoordinator.v2

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.LinearLayoutCompat

class ReverseDrawingLinearLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayoutCompat(context, attrs, defStyleAttr) {

    override fun isChildrenDrawingOrderEnabled(): Boolean {
        return true
    }

    override fun getChildDrawingOrder(childCount: Int, drawingPosition: Int): Int {
        // Reverses the draw order: with three children, positions 0, 1 and 2 draw children 2, 1
        // and 0, so the first child ends up on top.
        return childCount - 1 - drawingPosition
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val height = MeasureSpec.getSize(heightMeasureSpec)
        setMeasuredDimension(width, height)
    }

    override fun getClipChildren(): Boolean {
        return false
    }
}
