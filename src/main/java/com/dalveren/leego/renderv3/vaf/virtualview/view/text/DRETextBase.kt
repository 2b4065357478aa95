package com.dalveren.leego.renderv3.vaf.virtualview.view.text

import android.graphics.Color
import android.graphics.Typeface
import android.view.Gravity

/** The DRE text view's base; here only its text model, which text measuring reads. */
open class DRETextBase {

    /**
     * How a text is drawn. mTextSize and mLineHeight are in dp (0 line height: the font's own);
     * mMaxLines below 1 means unlimited; mTextStyle holds STYLE_* bits; lineBreakMode 0 breaks
     * between words, 1 at any character.
     */
    class TextModel {
        @JvmField var mTextSize: Int = 14
        @JvmField var mTextColor: Int = Color.BLACK
        @JvmField var mFontWeight: Typeface? = null
        @JvmField var mTextStyle: Int = STYLE_NORMAL
        @JvmField var mMaxLines: Int = -1
        @JvmField var mEllipsize: String? = null
        @JvmField var mLineHeight: Float = 0f
        @JvmField var mGravity: Int = Gravity.LEFT or Gravity.CENTER_VERTICAL
        @JvmField var lineBreakMode: Int = 0
    }

    companion object {
        const val STYLE_NORMAL = 0
        const val STYLE_BOLD = 1
        const val STYLE_UNDERLINE = 4
        const val STYLE_STRIKE = 8
    }
}
