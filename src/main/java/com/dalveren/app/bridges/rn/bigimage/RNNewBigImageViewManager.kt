package com.dalveren.app.bridges.rn.bigimage

import com.facebook.react.bridge.Dynamic
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.bridge.ReadableType
import com.facebook.react.uimanager.SimpleViewManager
import com.facebook.react.uimanager.ThemedReactContext
import com.facebook.react.uimanager.annotations.ReactProp

/** RN's big image view: its source is a url, or a map of the url and how to load it ([BigImageParams]). */
class RNNewBigImageViewManager : SimpleViewManager<BigImageView>() {

    class BigImageParams(
        val url: String?,
        val scaleType: String?,
        val width: Int,
        val height: Int,
        val decodeRgb565: Boolean,
        val skipMemoryCache: Boolean,
        val disableAnimation: Boolean
    )

    override fun getName(): String = NAME

    override fun createViewInstance(reactContext: ThemedReactContext): BigImageView = BigImageView(reactContext)

    @ReactProp(name = "source")
    fun setSource(view: BigImageView, source: Dynamic) {
        when (source.type) {
            ReadableType.Map -> view.setSource(params(source.asMap()))
            ReadableType.String -> view.setSource(source.asString())
            else -> view.clear()
        }
    }

    private fun params(map: ReadableMap): BigImageParams {
        fun int(key: String) = if (map.hasKey(key) && !map.isNull(key)) map.getDouble(key).toInt() else 0
        fun flag(key: String) = map.hasKey(key) && !map.isNull(key) && map.getBoolean(key)
        return BigImageParams(
            if (map.hasKey("url")) map.getString("url") else null,
            if (map.hasKey("scaleType")) map.getString("scaleType") else null,
            int("width"), int("height"),
            flag("decodeRgb565"), flag("skipMemoryCache"), flag("disableAnimation")
        )
    }

    companion object {
        const val NAME = "RNNewBigImageView"
    }
}
