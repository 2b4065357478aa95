package com.dalveren.app.ext

import android.app.Activity
import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.View
import com.dalveren.app.infra.utils.ext.ContextActivityUtils

/** Reads the view's attributes of the set from its layout; the typed array is recycled afterwards. */
inline fun View.readStyledAttributes(styleable: IntArray, attrs: AttributeSet?, block: (TypedArray) -> Unit) {
    val typedArray = context.obtainStyledAttributes(attrs, styleable)
    try {
        block(typedArray)
    } finally {
        typedArray.recycle()
    }
}

/** The activity that the context is, or wraps; null for any other context. */
fun getActivity(context: Context?): Activity? = ContextActivityUtils.getActivity(context)
