package com.dalveren.marketplacecomponents.core

import android.widget.FrameLayout
import org.json.JSONObject
import java.util.concurrent.ConcurrentHashMap

/** The components that the app can show, by component id: each fills a component's view from its data. */
class ComponentEngine {
    fun interface Renderer {
        fun render(component: Component, view: FrameLayout, data: JSONObject?)
    }

    private val renderers = ConcurrentHashMap<String, Renderer>()

    fun register(componentId: String, renderer: Renderer) {
        renderers[componentId] = renderer
    }

    fun renderer(componentId: String): Renderer? = renderers[componentId]
}
