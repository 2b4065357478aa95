package com.dalveren.leego.renderv3.vaf.virtualview.view.text.richtext

import android.content.res.Resources
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import com.dalveren.leego.renderv3.vaf.virtualview.view.text.DRETextBase

/** Measures how a text breaks into lines with Android's text layout (StaticLayout and Paint). */
object DREFontMetricsUtil {

    /** One laid-out line; [width], [height] and [top] are in dp, [start]/[end] index the text. */
    class TextLineLayout(
        @JvmField val text: String,
        @JvmField val start: Int,
        @JvmField val end: Int,
        @JvmField val width: Float,
        @JvmField val height: Float,
        @JvmField val top: Float,
    )

    /** The paint that draws [model]'s text (size in dp), in the screen's density. */
    @JvmStatic
    fun createPaint(model: DRETextBase.TextModel): TextPaint {
        val density = Resources.getSystem().displayMetrics.density
        return TextPaint(TextPaint.ANTI_ALIAS_FLAG).apply {
            textSize = model.mTextSize * density
            color = model.mTextColor
            model.mFontWeight?.let { typeface = it }
            isFakeBoldText = model.mTextStyle and DRETextBase.STYLE_BOLD != 0
            isUnderlineText = model.mTextStyle and DRETextBase.STYLE_UNDERLINE != 0
            isStrikeThruText = model.mTextStyle and DRETextBase.STYLE_STRIKE != 0
        }
    }

    /**
     * The lines of [text] laid out [widthPx] pixels wide, all of them (the caller applies max
     * lines). Words wrap as Android wraps them; lineBreakMode 1 breaks at any character. A width
     * below one pixel or an empty text gives an empty list.
     */
    @JvmStatic
    fun getTextLayout(text: String, model: DRETextBase.TextModel, widthPx: Float): List<TextLineLayout> {
        if (text.isEmpty() || widthPx < 1f) return emptyList()
        val density = Resources.getSystem().displayMetrics.density
        val paint = createPaint(model)
        val fm = paint.fontMetrics
        val fontHeight = fm.descent - fm.ascent
        val lineHeightPx = if (model.mLineHeight > 0f) model.mLineHeight * density else fontHeight
        val ranges = if (model.lineBreakMode == 1) breakByChar(text, paint, widthPx) else breakByWord(text, paint, widthPx)
        return ranges.mapIndexed { i, (start, end) ->
            val lineText = text.substring(start, end).trimEnd('\n')
            TextLineLayout(
                lineText, start, end,
                paint.measureText(lineText) / density,
                lineHeightPx / density,
                i * lineHeightPx / density,
            )
        }
    }

    private fun breakByWord(text: String, paint: TextPaint, widthPx: Float): List<Pair<Int, Int>> {
        val layout = StaticLayout.Builder.obtain(text, 0, text.length, paint, Math.ceil(widthPx.toDouble()).toInt())
            .setAlignment(Layout.Alignment.ALIGN_NORMAL)
            .setIncludePad(false)
            .build()
        return (0 until layout.lineCount).map { layout.getLineStart(it) to layout.getLineEnd(it) }
    }

    private fun breakByChar(text: String, paint: TextPaint, widthPx: Float): List<Pair<Int, Int>> {
        val lines = ArrayList<Pair<Int, Int>>()
        var start = 0
        while (start < text.length) {
            val newline = text.indexOf('\n', start).let { if (it < 0) text.length else it }
            var n = paint.breakText(text, start, newline, true, widthPx, null)
            if (n <= 0) n = minOf(1, newline - start)
            var end = start + n
            if (end == newline && newline < text.length) end++ // the line takes its '\n'
            if (end == start) end++ // an empty line before '\n'
            lines.add(start to end)
            start = end
        }
        return lines
    }
}
