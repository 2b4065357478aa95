package com.dalveren.design.tokens.extension

import android.graphics.Typeface
import android.util.TypedValue
import android.widget.TextView
import com.dalveren.design.tokens.TextStyle

/** Gives the text view the style's size, line height and weight. */
fun TextView.applyTextStyle(style: TextStyle) {
    setTextSize(TypedValue.COMPLEX_UNIT_SP, style.sizeSp)
    val lineHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, style.lineHeightSp, resources.displayMetrics)
    setLineSpacing(lineHeight - paint.fontSpacing, 1f)
    setTypeface(typeface, if (style.bold) Typeface.BOLD else Typeface.NORMAL)
}
