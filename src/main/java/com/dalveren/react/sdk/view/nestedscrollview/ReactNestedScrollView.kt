package com.dalveren.react.sdk.view.nestedscrollview

import android.annotation.SuppressLint
import android.content.Context
import android.view.MotionEvent
import androidx.core.widget.NestedScrollView

/**
 * A React scroll view that takes part in nested scrolling. With scrolling off it neither scrolls
 * nor takes touches; when told to take over, its next touch keeps the gesture from its parents.
 */
open class ReactNestedScrollView(context: Context) : NestedScrollView(context) {
    private var scrollEnabled = true
    private var takeOverParentScroll = false

    fun setScrollEnabled(enabled: Boolean) {
        scrollEnabled = enabled
    }

    fun setShouldTakeOverParentScroll(takeOver: Boolean) {
        takeOverParentScroll = takeOver
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (!scrollEnabled) return false
        if (takeOverParentScroll && ev.actionMasked == MotionEvent.ACTION_MOVE) {
            takeOverParentScroll = false
            parent?.requestDisallowInterceptTouchEvent(true)
        }
        return super.onInterceptTouchEvent(ev)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent): Boolean = scrollEnabled && super.onTouchEvent(ev)
}
