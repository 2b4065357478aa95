/*
 * Text view that reads an optional style index from the ShopeeTextView styleable at construction
 * and applies the matching TextStyle. Indexes 0 to 7 map to TextStyle values in order, and any
 * other value throws IllegalArgumentException.
 */
package com.dalveren.design.tokens.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.dalveren.ph.R
import com.dalveren.design.tokens.TextStyle
import com.dalveren.design.tokens.extension.applyTextStyle

open class ShopeeTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyle: Int = android.R.attr.textViewStyle,
) : AppCompatTextView(context, attrs, defStyle) {

  init {
    context.theme.obtainStyledAttributes(
        attrs,
        R.styleable.ShopeeTextView,
        defStyle,
        0,
    ).apply {
      // Index 0 is the first attribute of the styleable; if it is unset, no style is applied.
      if (hasValue(0)) {
        val textStyle = getInt(0, 0).toTextStyle()
        applyTextStyle(textStyle)
      }
      // Returns the TypedArray for reuse, so it must come after every read.
      recycle()
    }
  }
}

private fun Int.toTextStyle(): TextStyle {
  return when (this) {
    0 -> TextStyle.Title
    1 -> TextStyle.Large
    2 -> TextStyle.LargeParagraph
    3 -> TextStyle.Normal
    4 -> TextStyle.NormalParagraph
    5 -> TextStyle.Small
    6 -> TextStyle.SmallParagraph
    7 -> TextStyle.Footnote
    else -> throw IllegalArgumentException()
  }
}
