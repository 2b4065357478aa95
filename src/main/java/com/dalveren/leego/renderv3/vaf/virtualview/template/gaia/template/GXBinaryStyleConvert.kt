/*
 * Reads style values out of a PropertyMap by integer key and turns each string into the Android or
 * GX type a view needs, such as colors, sizes, gravity, visibility, typefaces, scale types and
 * truncation modes. Most readers return null when the key is missing or the text is not one of the
 * values they recognise. The edge and corner readers (borderColor, borderRadius, padding) fold a
 * shorthand value and then per-side values into the object passed in, so later keys override
 * earlier ones. A background string flows through getLinearGradient, then getDirection and
 * getLinearGradientColors, and createLinearGradient later turns that orientation into a shader
 * sized to the view. The object keeps no state of its own and relies only on the extension
 * registered in GXRegisterCenter for font families and clip overflow.
 */
package com.dalveren.leego.renderv3.vaf.virtualview.template.gaia.template

import android.graphics.Paint
import android.graphics.Shader
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.ImageView

import com.dalveren.leego.renderv3.vaf.virtualview.helper.CornerValue
import com.dalveren.leego.renderv3.vaf.virtualview.template.GXLinearColor
import com.dalveren.leego.renderv3.vaf.virtualview.template.GXLinearColorGradient
import com.dalveren.leego.renderv3.vaf.virtualview.template.GXSize
import com.dalveren.leego.renderv3.vaf.virtualview.template.creator.PropertyMap
import com.dalveren.leego.renderv3.vaf.virtualview.template.gaia.GXRegisterCenter
import com.dalveren.leego.renderv3.vaf.virtualview.template.utils.Dimension
import com.dalveren.leego.renderv3.vaf.virtualview.template.utils.Rect

/**
 * 二进制模版属性转换，函数以属性名为函数名
 * 属性键为属性名字符串的 hashCode
 */
object GXBinaryStyleConvert {

    /**
     * Uses the map's own boolean reading, unlike autoplay, loop and mute, which parse the string
     * themselves.
     */
    fun alwaysAutoplay(css: PropertyMap): Boolean? {
        return css.getBoolean(-1579693215)
    }

    fun autoFocus(css: PropertyMap): Boolean? {
        return css.getBoolean(1667607689)
    }

    fun autoplay(css: PropertyMap): Boolean? {
        // Only the exact lowercase strings "true" and "false" are accepted; anything else,
        // including "TRUE" or "1", yields null rather than a default.
        return css.getString(1439562083)?.let {
            when (it) {
                "true" -> true
                "false" -> false
                else -> null
            }
        }
    }

    fun backdropFilter(css: PropertyMap): GXBackdropFilter? {
        return css.getString(498000079)?.let {
            GXBackdropFilter.create(it)
        }
    }

    fun backgroundColor(css: PropertyMap): GXColor? {
        return css.getString(605322756)?.let {
            GXColor.create(it)
        }
    }

    /**
     * A value starting with "linear-gradient" becomes a direction plus a color list; any other
     * value is treated as one solid color wrapped in a one-entry LEFT_RIGHT list. If that solid
     * color cannot be parsed, the result stays null. A color that fails inside a gradient throws
     * from getLinearGradientColors and is not caught here.
     */
    fun backgroundImage(css: PropertyMap): GXLinearColor? {
        var linearColor: GXLinearColor? = null
        css.getString(610793468)?.let { image ->
            if (image.startsWith("linear-gradient")) {
                val linearGradient = getLinearGradient(image)
                linearColor = GXLinearColor(
                    getDirection(linearGradient),
                    getLinearGradientColors(linearGradient)
                )
            } else {
                GXColor.create(image)?.let {
                    linearColor = GXLinearColor(
                        GradientDrawable.Orientation.LEFT_RIGHT,
                        arrayListOf(it)
                    )
                }
            }
        }
        return linearColor
    }

    /**
     * Drops every token that starts with "to", which is how the direction token is skipped, then
     * parses the rest in order. One unparseable color makes the whole call throw
     * IllegalArgumentException instead of skipping that entry.
     */
    fun getLinearGradientColors(linear: List<String>): List<GXColor> {
        val colorList = ArrayList<String>()
        linear.forEach {
            if (!it.startsWith("to")) {
                colorList.add(it)
            }
        }

        val colors = ArrayList<GXColor>()
        colorList.forEach { colorValue ->
            colors.add(
                GXColor.create(colorValue)
                    ?: throw IllegalArgumentException("linearColor create color error")
            )
        }
        return colors
    }

    /**
     * Only the first token is checked, and both spaced and unspaced spellings are accepted. When
     * the gradient has no direction token, its first token is a color, no case matches, and the
     * default TOP_BOTTOM stays. Each "to X" names where the gradient ends, so "to top" starts at
     * the bottom and gives BOTTOM_TOP.
     */
    fun getDirection(linear: List<String>): GradientDrawable.Orientation {
        var orientation = GradientDrawable.Orientation.TOP_BOTTOM
        if (linear.isNotEmpty()) {
            when (linear[0]) {
                "to top" -> orientation = GradientDrawable.Orientation.BOTTOM_TOP
                "totop" -> orientation = GradientDrawable.Orientation.BOTTOM_TOP
                "toright" -> orientation = GradientDrawable.Orientation.LEFT_RIGHT
                "to right" -> orientation = GradientDrawable.Orientation.LEFT_RIGHT
                "tobottom" -> orientation = GradientDrawable.Orientation.TOP_BOTTOM
                "to bottom" -> orientation = GradientDrawable.Orientation.TOP_BOTTOM
                "toleft" -> orientation = GradientDrawable.Orientation.RIGHT_LEFT
                "to left" -> orientation = GradientDrawable.Orientation.RIGHT_LEFT
                "to top right" -> orientation = GradientDrawable.Orientation.BL_TR
                "totopright" -> orientation = GradientDrawable.Orientation.BL_TR
                "to top left" -> orientation = GradientDrawable.Orientation.BR_TL
                "totopleft" -> orientation = GradientDrawable.Orientation.BR_TL
                "to bottom right" -> orientation = GradientDrawable.Orientation.TL_BR
                "tobottomright" -> orientation = GradientDrawable.Orientation.TL_BR
                "to bottom left" -> orientation = GradientDrawable.Orientation.TR_BL
                "tobottomleft" -> orientation = GradientDrawable.Orientation.TR_BL
            }
        }
        return orientation
    }

    /**
     * Takes the text between the first "(" and the last ")" and splits it into a direction token
     * plus color tokens. Example: "linear-gradient(to right, rgba(1,2,3,0.5), rgba(4,5,6,1))"
     * splits on "rgba" into "to right, ", "(1,2,3,0.5), " and "(4,5,6,1)". These become "to
     * right", "rgba(1,2,3,0.5)" and "rgba(4,5,6,1)".
     */
    fun getLinearGradient(linear: String): List<String> {
        val list = ArrayList<String>()
        try {
            val indexStart = linear.indexOf("(") + 1
            val indexEnd = linear.lastIndexOf(")")
            // With no ")" the end index is -1 and substring throws; the catch below then leaves
            // the list empty. For an empty list, getDirection gives TOP_BOTTOM and no colors.
            val source = linear.substring(indexStart, indexEnd)
            // Splitting on the function name instead of on commas keeps the commas inside each
            // rgba(...) argument list together.
            if (source.contains("rgba")) {
                val linearSection = source.split("rgba")
                linearSection.forEachIndexed { index, value ->
                    var text = value.trim()
                    if (text.endsWith(",")) {
                        text = text.substring(0, text.length - 1)
                    }
                    // Every piece after the first followed a split marker, so the name is put
                    // back. The first piece is the direction, or empty when there is none, and
                    // only a non-empty one is kept.
                    if (index > 0) {
                        list.add("rgba$text")
                    } else if (text.isNotEmpty()) {
                        list.add(text)
                    }
                }
            } else if (source.contains("rgb")) {
                val linearSection = source.split("rgb")
                linearSection.forEachIndexed { index, value ->
                    var text = value.trim()
                    if (text.endsWith(",")) {
                        text = text.substring(0, text.length - 1)
                    }
                    if (index > 0) {
                        list.add("rgb$text")
                    } else if (text.isNotEmpty()) {
                        list.add(text)
                    }
                }
            } else {
                // Plain colors such as hex values have no inner commas, so a comma split works,
                // e.g. "to bottom, #FFF, #000" gives "to bottom", "#FFF" and "#000".
                val linearSection = source.split(",")
                linearSection.forEach {
                    list.add(it.trim())
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return list
    }

    fun blur(css: PropertyMap): GXSize? {
        return css.getString(3027047)?.let {
            GXSize.create(it)
        }
    }

    /**
     * The shorthand key replaces the whole rect with one color on all four sides. The start, top,
     * end and bottom keys then override single sides. When style is non-null, the side setters
     * change that same instance. An unparseable color leaves that side null.
     */
    fun borderColor(css: PropertyMap, style: Rect<GXColor>?): Rect<GXColor>? {
        var borderColor = style
        css.getString(292087426)?.let {
            val color = GXColor.create(it)
            borderColor = Rect(color, color, color, color)
        }

        css.getString(-585734562)?.let {
            // Sides not yet set stay null here, whereas padding fills missing sides with
            // GXSize.Undefined.
            val rect = borderColor ?: Rect<GXColor>(null, null, null, null)
            rect.start = GXColor.create(it)
            borderColor = rect
        }

        css.getString(143851658)?.let {
            val rect = borderColor ?: Rect<GXColor>(null, null, null, null)
            rect.top = GXColor.create(it)
            borderColor = rect
        }

        css.getString(419144785)?.let {
            val rect = borderColor ?: Rect<GXColor>(null, null, null, null)
            rect.end = GXColor.create(it)
            borderColor = rect
        }

        css.getString(956705090)?.let {
            val rect = borderColor ?: Rect<GXColor>(null, null, null, null)
            rect.bottom = GXColor.create(it)
            borderColor = rect
        }
        return borderColor
    }

    /**
     * Works like borderColor: the shorthand radius sets all four corners, then each corner key
     * overrides one corner of the rect passed in or of a new all-null one.
     */
    fun borderRadius(css: PropertyMap, style: CornerValue<GXSize>?): CornerValue<GXSize>? {
        var borderRadius = style
        css.getString(881039699)?.let {
            GXSize.create(it).let { radius ->
                borderRadius = CornerValue(radius, radius, radius, radius)
            }
        }

        css.getString(1466337535)?.let {
            val corner = borderRadius ?: CornerValue<GXSize>(null, null, null, null)
            corner.topLeft = GXSize.create(it)
            borderRadius = corner
        }

        css.getString(-1032412580)?.let {
            val corner = borderRadius ?: CornerValue<GXSize>(null, null, null, null)
            corner.topRight = GXSize.create(it)
            borderRadius = corner
        }

        css.getString(609634231)?.let {
            val corner = borderRadius ?: CornerValue<GXSize>(null, null, null, null)
            corner.bottomLeft = GXSize.create(it)
            borderRadius = corner
        }

        css.getString(-1820411228)?.let {
            val corner = borderRadius ?: CornerValue<GXSize>(null, null, null, null)
            corner.bottomRight = GXSize.create(it)
            borderRadius = corner
        }
        return borderRadius
    }

    /**
     * Expects exactly five space-separated tokens in the order offset-x, offset-y, blur, spread,
     * color, e.g. "0px 2px 4px 0px #000000". Any other count, including a color written with
     * spaces inside it, yields null. An unparseable color falls back to an undefined GXColor, not
     * null.
     */
    fun boxShadow(css: PropertyMap): GXBoxShadow? {
        var shadow: GXBoxShadow? = null
        css.getString(-1779213470)?.let {
            val values = it.split(" ")
            if (values.size == 5) {
                val offsetX = values[0]
                val offsetY = values[1]
                val blurRadius = values[2]
                val spreadRadius = values[3]
                val color = GXColor.create(values[4]) ?: GXColor.createUndefine()

                shadow = GXBoxShadow(
                    GXSize.create(offsetX),
                    GXSize.create(offsetY),
                    GXSize.create(blurRadius),
                    GXSize.create(spreadRadius),
                    color
                )
            }
        }
        return shadow
    }

    /**
     * "none" maps to GONE, so the view takes no layout space, unlike hidden, which uses INVISIBLE.
     */
    fun display(css: PropertyMap): Int? {
        return css.getString(1671764162)?.let {
            when (it) {
                "none" -> View.GONE
                "flex" -> View.VISIBLE
                else -> null
            }
        }
    }

    /**
     * "contain" scales the whole image inside the bounds; "cover" fills the bounds and crops.
     * Other modes give null.
     */
    fun mode(css: PropertyMap): ImageView.ScaleType? {
        return css.getString(3357091)?.let {
            when (it) {
                "contain" -> ImageView.ScaleType.FIT_CENTER
                "cover" -> ImageView.ScaleType.CENTER_CROP
                else -> null
            }
        }
    }

    fun elevation(css: PropertyMap): Float? {
        // Non-numeric text yields null here, whereas opacity and fontLines throw
        // NumberFormatException on the same input.
        return css.getString(-4379043)?.toFloatOrNull()
    }

    fun fitContent(css: PropertyMap): Boolean? {
        return css.getBoolean(797770429)
    }

    fun font(css: PropertyMap): GXSize? {
        return css.getString(-1586082113)?.let {
            GXSize.create(it)
        }
    }

    fun fontColor(css: PropertyMap): GXColor? {
        return css.getString(94842723)?.let {
            GXColor.create(it)
        }
    }

    fun fontFamily(css: PropertyMap): Typeface? {
        return css.getString(108532386)?.let {
            fontFamily(it)
        }
    }

    /**
     * Resolution is left to the registered extension. The result is null when no extension is
     * registered or when it returns something other than a Typeface.
     */
    fun fontFamily(fontFamily: String): Typeface? {
        return GXRegisterCenter.instance.extensionStaticProperty?.convert(
            GXRegisterCenter.GXIExtensionStaticProperty.GXParams(
                "font-family",
                fontFamily
            )
        ) as? Typeface
    }

    fun fontLineHeight(css: PropertyMap): GXSize? {
        return css.getString(-1215680224)?.let {
            GXSize.create(it)
        }
    }

    fun fontLines(css: PropertyMap): Int? {
        // toInt throws on non-integer text such as "2.5".
        return css.getString(102977279)?.toInt()
    }

    /**
     * Left and right alignment also center the text vertically; "center" centers both ways.
     */
    fun fontTextAlign(css: PropertyMap): Int? {
        return css.getString(746232421)?.let {
            when (it) {
                "right" -> Gravity.RIGHT or Gravity.CENTER_VERTICAL
                "left" -> Gravity.LEFT or Gravity.CENTER_VERTICAL
                "center" -> Gravity.CENTER
                else -> null
            }
        }
    }

    fun fontTextOverflow(css: PropertyMap): TextUtils.TruncateAt? {
        return css.getString(-930515806)?.let {
            when (it) {
                "clip" -> {
                    // Only "clip" goes through the registered extension, so it is null when no
                    // extension is registered; "ellipsis" and "middle" map directly to the
                    // platform truncation modes.
                    GXRegisterCenter.instance.extensionStaticProperty?.convert(
                        GXRegisterCenter.GXIExtensionStaticProperty.GXParams(
                            "text-overflow",
                            "clip"
                        )
                    ) as TextUtils.TruncateAt?
                }
                "ellipsis" -> {
                    TextUtils.TruncateAt.END
                }
                "middle" -> {
                    TextUtils.TruncateAt.MIDDLE
                }
                else -> null
            }
        }
    }

    fun fontWeight(css: PropertyMap): Typeface? {
        return css.getString(598800822)?.let {
            fontWeight(it)
        }
    }

    /**
     * Only two typefaces are produced. "normal" and 100 to 400 give DEFAULT; "bold", "medium" and
     * 500 to 700 give DEFAULT_BOLD. Other values, such as "800" or null, give null.
     */
    fun fontWeight(weight: String?): Typeface? {
        return when (weight) {
            "bold" -> {
                Typeface.DEFAULT_BOLD
            }
            "normal" -> {
                Typeface.DEFAULT
            }
            "100" -> {
                Typeface.DEFAULT
            }
            "200" -> {
                Typeface.DEFAULT
            }
            "300" -> {
                Typeface.DEFAULT
            }
            "400" -> {
                Typeface.DEFAULT
            }
            "500" -> {
                Typeface.DEFAULT_BOLD
            }
            "600" -> {
                Typeface.DEFAULT_BOLD
            }
            "700" -> {
                Typeface.DEFAULT_BOLD
            }
            "medium" -> {
                Typeface.DEFAULT_BOLD
            }
            else -> {
                null
            }
        }
    }

    fun hidden(css: PropertyMap): Int? {
        // "true" hides the view but keeps its layout space.
        return css.getString(-1217487446)?.let {
            when (it) {
                "true" -> View.INVISIBLE
                "false" -> View.VISIBLE
                else -> null
            }
        }
    }

    fun inputType(css: PropertyMap): String? {
        return css.getString(1340516189)
    }

    fun isCardRoot(css: PropertyMap): Boolean? {
        return css.getString(-366635876)?.let {
            when (it) {
                "true" -> true
                "false" -> false
                else -> null
            }
        }
    }

    fun loop(css: PropertyMap): Boolean? {
        return css.getString(3327652)?.let {
            when (it) {
                "true" -> true
                "false" -> false
                else -> null
            }
        }
    }

    /**
     * The strings "null", "false" and "{}" are treated as no data, so callers see null the same as
     * for a missing key.
     */
    fun mmsData(data: PropertyMap): String? {
        return data.getString(-2016561564)?.let {
            if ("null" == it || "false" == it || "{}" == it) {
                null
            } else {
                it
            }
        }
    }

    fun mmsDataSceneId(css: PropertyMap): String? {
        return css.getString(-775536132)
    }

    fun module(css: PropertyMap): String? {
        return css.getString(-1068784020)
    }

    fun mute(css: PropertyMap): Boolean? {
        return css.getString(3363353)?.let {
            when (it) {
                "true" -> true
                "false" -> false
                else -> null
            }
        }
    }

    /**
     * The value is parsed by convertAbsolutePosition, so it uses that method's four-part top,
     * right, bottom, left format.
     */
    fun muteButtonPosition(cssJson: PropertyMap): android.graphics.Rect? {
        var muteButtonPosition: android.graphics.Rect? = null
        cssJson.getString(1897802690)?.let {
            muteButtonPosition = convertAbsolutePosition(it)
        }
        return muteButtonPosition
    }

    fun opacity(css: PropertyMap): Float? {
        return css.getString(-1267206133)?.let {
            // toFloat throws NumberFormatException on non-numeric text.
            it.toFloat()
        }
    }

    fun overflow(css: PropertyMap): Boolean? {
        // true means content is clipped to the view's bounds ("hidden"); false means it may draw
        // outside.
        return css.getString(529642498)?.let {
            when (it) {
                "hidden" -> true
                "visible" -> false
                else -> null
            }
        }
    }

    /**
     * Same merge order as the border readers: the shorthand sets all sides, then start, end, top
     * and bottom override. Sides missing from the rect are GXSize.Undefined rather than null, so
     * callers can read every side without a null check.
     */
    fun padding(cssJson: PropertyMap, style: Rect<GXSize>?): Rect<GXSize>? {
        var rect = style
        cssJson.getString(-806339567)?.let {
            GXSize.create(it).let { padding ->
                rect = Rect(padding, padding, padding, padding)
            }
        }

        cssJson.getString(679766083)?.let {
            val padding: Rect<GXSize> = rect
                ?: Rect(GXSize.Undefined, GXSize.Undefined, GXSize.Undefined, GXSize.Undefined)
            padding.start = GXSize.create(it)
            rect = padding
        }

        cssJson.getString(-396426912)?.let {
            val padding: Rect<GXSize> = rect
                ?: Rect(GXSize.Undefined, GXSize.Undefined, GXSize.Undefined, GXSize.Undefined)
            padding.end = GXSize.create(it)
            rect = padding
        }

        cssJson.getString(-1502084711)?.let {
            val padding: Rect<GXSize> = rect
                ?: Rect(GXSize.Undefined, GXSize.Undefined, GXSize.Undefined, GXSize.Undefined)
            padding.top = GXSize.create(it)
            rect = padding
        }

        cssJson.getString(143541095)?.let {
            val padding: Rect<GXSize> = rect
                ?: Rect(GXSize.Undefined, GXSize.Undefined, GXSize.Undefined, GXSize.Undefined)
            padding.bottom = GXSize.create(it)
            rect = padding
        }
        return rect
    }

    fun parentLevel(css: PropertyMap): String? {
        return css.getString(997227770)
    }

    fun placeholderUrl(css: PropertyMap): String? {
        return css.getString(-1744638212)
    }

    fun showMuteButton(css: PropertyMap): Boolean? {
        return css.getBoolean(1661522344)
    }

    fun textDecoration(css: PropertyMap): Int? {
        // The result is a Paint flag that callers can OR into a paint's flags; other decorations
        // give null.
        return css.getString(431477072)?.let {
            when (it) {
                "line-through" -> Paint.STRIKE_THRU_TEXT_FLAG
                "underline" -> Paint.UNDERLINE_TEXT_FLAG
                else -> null
            }
        }
    }

    fun timeOut(css: PropertyMap): Int? {
        return css.getInteger(-2078521266)
    }

    fun tintColor(css: PropertyMap): GXColor? {
        return css.getString(1860054545)?.let {
            GXColor.create(it)
        }
    }

    fun transform3d(css: PropertyMap): String? {
        return css.getString(-1999550723)
    }

    fun url(css: PropertyMap): String? {
        return css.getString(116079)
    }

    fun value(css: PropertyMap): String? {
        return css.getString(111972721)
    }

    /**
     * Accepts "{top,right,bottom,left}" and reorders it for android.graphics.Rect, which takes
     * left, top, right, bottom. Parts are neither trimmed nor counted, so fewer than four
     * comma-separated parts throws IndexOutOfBoundsException. A null or empty string returns null.
     */
    fun convertAbsolutePosition(position: String?): android.graphics.Rect? {
        var rect: android.graphics.Rect? = null
        if (position != null && position.isNotEmpty()) {
            val sourceRect = position
                .replace("{", "")
                .replace("}", "")
                .split(",")
            val top = convertAbsolutePositionDimension(sourceRect[0])
            val right = convertAbsolutePositionDimension(sourceRect[1])
            val bottom = convertAbsolutePositionDimension(sourceRect[2])
            val left = convertAbsolutePositionDimension(sourceRect[3])
            rect = android.graphics.Rect(left, top, right, bottom)
        }
        return rect
    }

    /**
     * An Auto or Undefined size becomes -1 as a not-set marker; any other size is used as its
     * integer value.
     */
    private fun convertAbsolutePositionDimension(position: String): Int {
        val value = GXSize.create(position)
        return when (value.valueDimension) {
            Dimension.Auto, Dimension.Undefined -> {
                -1
            }
            else -> {
                value.valueInt
            }
        }
    }

    /**
     * Maps a drawable orientation to start and end points across a width-by-height box. For
     * example, width 100 and height 50 with TL_BR run from (0,0) to (100,50). CLAMP repeats the
     * end colors past those points. The size must be the view's current size, so the shader needs
     * rebuilding when the view is resized.
     */
    fun createLinearGradient(
        width: Float,
        height: Float,
        direction: GradientDrawable.Orientation,
        colors: IntArray,
    ): Shader? {
        return when (direction) {
            // Runs down the full height at x = 0, which gives horizontal color bands.
            GradientDrawable.Orientation.TOP_BOTTOM -> {
                GXLinearColorGradient(
                    0F, 0F,
                    0F, height, colors, null, Shader.TileMode.CLAMP
                )
            }
            GradientDrawable.Orientation.BOTTOM_TOP -> {
                GXLinearColorGradient(
                    0F, height,
                    0F, 0F, colors, null, Shader.TileMode.CLAMP
                )
            }
            GradientDrawable.Orientation.LEFT_RIGHT -> {
                GXLinearColorGradient(
                    0F, 0F,
                    width, 0F, colors, null, Shader.TileMode.CLAMP
                )
            }
            GradientDrawable.Orientation.RIGHT_LEFT -> {
                GXLinearColorGradient(
                    width, 0F,
                    0F, 0F, colors, null, Shader.TileMode.CLAMP
                )
            }
            GradientDrawable.Orientation.TL_BR -> {
                GXLinearColorGradient(
                    0F, 0F,
                    width, height, colors, null, Shader.TileMode.CLAMP
                )
            }
            GradientDrawable.Orientation.TR_BL -> {
                GXLinearColorGradient(
                    width, 0F,
                    0F, height, colors, null, Shader.TileMode.CLAMP
                )
            }
            GradientDrawable.Orientation.BR_TL -> {
                GXLinearColorGradient(
                    width, height,
                    0F, 0F, colors, null, Shader.TileMode.CLAMP
                )
            }
            // Starts at the bottom-left corner and ends at the top-right corner, matching "to top
            // right" in getDirection.
            GradientDrawable.Orientation.BL_TR -> {
                GXLinearColorGradient(
                    0F, height,
                    width, 0F, colors, null, Shader.TileMode.CLAMP
                )
            }
            else -> null
        }
    }
}
