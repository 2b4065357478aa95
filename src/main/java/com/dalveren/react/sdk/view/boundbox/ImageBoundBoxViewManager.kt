/*
 * Registers ImageBoundBoxView with React Native under the name "ImageBoundBoxView" and creates
 * each instance with the shared BaseContext. The "config" prop arrives as a JSON string, is parsed
 * with Gson into ImageBoundBoxViewConfig, and is passed to the view. The onChanged and onError
 * direct events are exported so JavaScript can receive box edits and error codes.
 */
package com.dalveren.react.sdk.view.boundbox

import com.facebook.react.common.MapBuilder
import com.facebook.react.uimanager.SimpleViewManager
import com.facebook.react.uimanager.ThemedReactContext
import com.facebook.react.uimanager.annotations.ReactProp
import com.dalveren.core.context.BaseContext
import com.dalveren.react.sdk.util.GsonUtil
import com.dalveren.react.sdk.view.protocol.ImageBoundBoxViewConfig

class ImageBoundBoxViewManager(private val baseContext: BaseContext) :
    SimpleViewManager<ImageBoundBoxView>() {
    @ReactProp(name = "config")
    fun setConfig(view: ImageBoundBoxView, config: String?) {
        // A null config is ignored, so the view keeps its previous state. Malformed JSON makes
        // Gson throw.
        if (config == null) return
        view.notifyDataChanged(GsonUtil.GSON.fromJson(config, ImageBoundBoxViewConfig::class.java))
    }

    override fun getName(): String {
        return "ImageBoundBoxView"
    }

    override fun createViewInstance(reactContext: ThemedReactContext): ImageBoundBoxView {
        return ImageBoundBoxView(reactContext, baseContext)
    }

    /**
     * Each event is registered under a JavaScript prop of the same name.
     */
    override fun getExportedCustomDirectEventTypeConstants(): Map<String, Any>? {
        return MapBuilder.builder<String, Any>()
            .put("onChanged", MapBuilder.of("registrationName", "onChanged"))
            .put("onError", MapBuilder.of("registrationName", "onError"))
            .build()
    }
}
