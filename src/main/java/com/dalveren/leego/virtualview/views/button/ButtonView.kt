package com.dalveren.leego.virtualview.views.button

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.dalveren.design.tokens.buttontoken.ButtonSize
import com.dalveren.leego.vaf.virtualview.Helper.ImageLoader

/**
 * The design system's button drawn for the Button virtual view: a text with an optional icon on
 * one side, filled with the primary colour or outlined with it, greyed when disabled.
 */
@SuppressLint("ViewConstructor")
class ButtonView(context: Context, private val imageLoader: ImageLoader, val virtualView: Button) : LinearLayout(context) {

    enum class Style { FILLED, OUTLINE }

    class SizeAttributes(
        val textSize: Int, val lineHeight: Int?, val paddingLeft: Int, val paddingTop: Int, val paddingRight: Int,
        val paddingBottom: Int, val borderRadius: Int, val minWidth: Int, val minHeight: Int, val iconSize: Int
    ) {
        companion object {
            /** Each value given wins over the preset's (Normal when none); sizes are in pixels. */
            fun create(
                context: Context, preset: ButtonSize?, textSize: Int?, lineHeight: Int?, paddingLeft: Int?, paddingTop: Int?,
                paddingRight: Int?, paddingBottom: Int?, borderRadius: Int?, minWidth: Int?, minHeight: Int?, iconSize: Int?
            ): SizeAttributes {
                val p = preset ?: ButtonSize.Normal
                val dm = context.resources.displayMetrics
                fun dp(v: Int) = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v.toFloat(), dm).toInt()
                val sideDefault = dp(p.horizontalPaddingDp)
                return SizeAttributes(
                    textSize ?: TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, p.textSizeSp.toFloat(), dm).toInt(),
                    lineHeight, paddingLeft ?: sideDefault, paddingTop ?: 0, paddingRight ?: sideDefault,
                    paddingBottom ?: 0, borderRadius ?: dp(DEFAULT_RADIUS_DP), minWidth ?: 0, minHeight ?: dp(p.minHeightDp),
                    iconSize ?: dp(p.iconSizeDp)
                )
            }
        }
    }

    class IconAttributes(val src: String?, val position: IconPosition, val tint: Int?) {
        enum class IconPosition { LEFT, RIGHT }

        companion object {
            /** No icon unless it is enabled and has a source; the tint follows the text when none is given. */
            fun create(
                buttonStyle: Style?, disabledStyle: Style?, primaryColor: Int?, enabled: Boolean?, src: String?,
                position: IconPosition?, tint: Int?
            ): IconAttributes =
                IconAttributes(if (enabled == true && !src.isNullOrEmpty()) src else null, position ?: IconPosition.LEFT, tint)
        }
    }

    class Attributes(
        val style: Style, val enabled: Boolean, val textColor: Int, val fillColor: Int, val borderColor: Int,
        val text: String?, val ellipsize: TextUtils.TruncateAt?, val maxLines: Int?, val size: SizeAttributes,
        val icon: IconAttributes
    ) {
        companion object {
            /**
             * An enabled button takes buttonStyle (filled when none), a disabled one disabledStyle
             * (else buttonStyle) in grey. Filled: primary background, white text; outline: clear
             * background, primary border and text. A given text colour wins.
             */
            fun create(
                context: Context, buttonStyle: Style?, disabledStyle: Style?, enabled: Boolean?, textColor: Int?,
                text: String?, primaryColor: Int?, ellipsize: TextUtils.TruncateAt?, maxLines: Int?,
                size: SizeAttributes, icon: IconAttributes
            ): Attributes {
                val isEnabled = enabled ?: true
                val style = (if (isEnabled) buttonStyle else disabledStyle ?: buttonStyle) ?: Style.FILLED
                val main = if (isEnabled) primaryColor ?: DEFAULT_PRIMARY else DISABLED_COLOR
                val filled = style == Style.FILLED
                return Attributes(
                    style, isEnabled, textColor ?: if (filled) Color.WHITE else main,
                    if (filled) main else Color.TRANSPARENT, main, text, ellipsize, maxLines, size, icon
                )
            }
        }
    }

    private val iconView = ImageView(context)
    private val textView = TextView(context)

    var buttonAttributes: Attributes? = null
        set(value) {
            field = value
            value?.let { apply(it) }
        }

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
        iconView.visibility = View.GONE
        addView(iconView)
        addView(textView)
        textView.gravity = Gravity.CENTER
    }

    private fun apply(attrs: Attributes) {
        val size = attrs.size
        textView.text = attrs.text
        textView.setTextColor(attrs.textColor)
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size.textSize.toFloat())
        textView.ellipsize = attrs.ellipsize
        attrs.maxLines?.let { textView.maxLines = it }
        if (size.lineHeight != null && size.lineHeight > 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            textView.lineHeight = size.lineHeight
        }
        setPadding(size.paddingLeft, size.paddingTop, size.paddingRight, size.paddingBottom)
        minimumWidth = size.minWidth
        minimumHeight = size.minHeight
        background = GradientDrawable().apply {
            cornerRadius = size.borderRadius.toFloat()
            setColor(attrs.fillColor)
            if (attrs.style == Style.OUTLINE) {
                setStroke(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1f, resources.displayMetrics).toInt(), attrs.borderColor)
            }
        }
        isEnabled = attrs.enabled
        textView.isEnabled = attrs.enabled
        applyIcon(attrs)
    }

    private fun applyIcon(attrs: Attributes) {
        val src = attrs.icon.src
        if (src == null) {
            iconView.visibility = View.GONE
            return
        }
        removeView(iconView)
        val gap = attrs.size.iconSize / 4
        val lp = LayoutParams(attrs.size.iconSize, attrs.size.iconSize).apply {
            if (attrs.icon.position == IconAttributes.IconPosition.LEFT) rightMargin = gap else leftMargin = gap
        }
        addView(iconView, if (attrs.icon.position == IconAttributes.IconPosition.LEFT) 0 else childCount, lp)
        iconView.setColorFilter(attrs.icon.tint ?: attrs.textColor, PorterDuff.Mode.SRC_IN)
        imageLoader.getBitmap(src) { bitmap ->
            iconView.setImageBitmap(bitmap)
            iconView.visibility = if (bitmap == null) View.GONE else View.VISIBLE
        }
    }

    private companion object {
        const val DEFAULT_RADIUS_DP = 4
        const val DEFAULT_PRIMARY = 0xFF1E6FD9.toInt()
        const val DISABLED_COLOR = 0xFFBDBDBD.toInt()
    }
}
