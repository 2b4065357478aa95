/*
 * Measures how text will break into lines for JavaScript callers. getTextModel turns a JSON style
 * string into a DRETextBase.TextModel. DREFontMetricsUtil then lays the text out at the requested
 * width, converted from dp to px, and the lines are cut to the style's maximum line count before
 * being returned as a JSON string. Errors while reading the style are swallowed, so defaults stay
 * in place; errors during layout resolve with an error response.
 */
package com.dalveren.app.react.modules.app.text

import android.graphics.Typeface
import com.alibaba.fastjson.JSON
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.module.annotations.ReactModule
import com.google.gson.JsonObject
import com.dalveren.leego.render.utility.DPUtil
import com.dalveren.leego.renderv3.vaf.virtualview.template.GXSize
import com.dalveren.leego.renderv3.vaf.virtualview.template.GXStyleConvert
import com.dalveren.leego.renderv3.vaf.virtualview.template.gaia.template.GXColor
import com.dalveren.leego.renderv3.vaf.virtualview.view.text.DRETextBase
import com.dalveren.leego.renderv3.vaf.virtualview.view.text.richtext.DREFontMetricsUtil
import com.dalveren.navigator.NavigatorJson
import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver
import com.dalveren.react.sdk.bridge.protocol.DataResponse

@ReactModule(name = TextLayoutModule.NAME)
public class TextLayoutModule(context: ReactApplicationContext) : ReactContextBaseJavaModule(context) {

    companion object {
        const val NAME = "TextLayout"
    }

    /**
     * Any parse or conversion exception is swallowed. A null or malformed style string returns the
     * model with only the fields set before the failure.
     */
    private fun getTextModel(text: String?): DRETextBase.TextModel {
        val textModel = DRETextBase.TextModel()
        try {
            val jsonObject = JSON.parseObject(text)
            val stylexConvert = GXStyleConvert.getInstance()
            val gxSize: GXSize? = stylexConvert.font(jsonObject)
            if (gxSize != null) {
                textModel.mTextSize = gxSize.valueFloat.toInt()
            } else {
                // With no font size in the style, the size is forced to 0 instead of keeping the
                // model's default.
                textModel.mTextSize = 0
            }
            val fontWeight: Typeface? = stylexConvert.fontWeight(jsonObject)
            val fontLines: Int? = stylexConvert.fontLines(jsonObject)
            val fontColor: GXColor? = stylexConvert.fontColor(jsonObject)
            val textOverflow: String? = jsonObject.getString("text-overflow")
            val fontTextAlign: Int? = stylexConvert.fontTextAlign(jsonObject)
            val fontLineHeight: GXSize? = stylexConvert.fontLineHeight(jsonObject)
            val textDecoration: Int? = stylexConvert.textDecoration(jsonObject)
            val lineBreakModel: String? = jsonObject.getString("line-break-mode")

            // Only the exact value "char" changes the line break mode; any other value keeps the
            // model default.
            if ("char" == lineBreakModel) {
                textModel.lineBreakMode = 1
            }
            if (textOverflow != null) {
                textModel.mEllipsize = textOverflow
            }
            if (fontLines != null) {
                textModel.mMaxLines = fontLines
            }
            if (fontColor != null) {
                // Resolving the color needs a context, so the React application context is passed
                // in.
                textModel.mTextColor = fontColor.value(reactApplicationContext)
            }
            if (gxSize != null) {
                textModel.mTextSize = gxSize.valueFloat.toInt()
            }
            if (fontWeight != null) {
                textModel.mFontWeight = fontWeight
            }
            // map the decoration flag to the text model's style value
            if (textDecoration != null) {
                // Flag 16 becomes style 8, flag 8 becomes 4 and flag 32 becomes 1; any other flag
                // leaves mTextStyle unchanged.
                if (16 == textDecoration) {
                    textModel.mTextStyle = 8
                } else if (8 == textDecoration) {
                    textModel.mTextStyle = 4
                } else if (32 == textDecoration) {
                    textModel.mTextStyle = 1
                }
            }
            if (fontLineHeight != null) {
                textModel.mLineHeight = fontLineHeight.valueFloat
            }
            if (fontTextAlign != null) {
                textModel.mGravity = fontTextAlign
            }
        } catch (e: Exception) {
            // NO OP
        }
        return textModel
    }

    @ReactMethod
    fun onTextLayout(
        text: String?,
        textStyle: String?,
        layoutWidthDp: Double,
        promise: Promise
    ) {
        try {
            // Null or empty text returns an empty JSON object string "{}" instead of a list, so
            // callers see two different result shapes.
            if (text == null || text.isEmpty()) {
                promise.resolve(JsonObject().toString())
                return
            }
            val textModel = getTextModel(textStyle)
            val layouts = DREFontMetricsUtil.getTextLayout(
                text,
                textModel,
                DPUtil.dp2pxF(reactApplicationContext, layoutWidthDp.toFloat())
            )
            // A maximum below 1 means no limit. For example, mMaxLines 0 gives Int.MAX_VALUE, and
            // the full layout list is returned.
            val maxLines = if (textModel.mMaxLines < 1) Int.MAX_VALUE else textModel.mMaxLines
            val finalLayouts = if (layouts != null && maxLines != Int.MAX_VALUE) {
                // Keeps at most maxLines entries. For example, maxLines 2 with 5 layout lines
                // returns the first 2, and maxLines 2 with 1 line returns that 1.
                layouts.subList(0, Math.min(maxLines, layouts.size))
            } else {
                layouts
            }
            // Success resolves with the bare JSON string, not wrapped in a DataResponse as on the
            // error path.
            promise.resolve(NavigatorJson.GSON.toJson(finalLayouts))
        } catch (e: Exception) {
            val resolver = PromiseResolver(promise)
            // Uses the exception message when there is one, otherwise a fixed fallback text.
            resolver.resolve(DataResponse.error(e.message ?: "text layout failed"))
        }
    }

    override fun getName(): String {
        return NAME
    }
}
