package com.dalveren.marketplacecomponents.core

import android.app.Activity
import org.json.JSONObject

/** Builds a component of the engine: its id, instance id, params and render mode. */
class ComponentBuilder private constructor(private val engine: ComponentEngine) {
    private var componentId = ""
    private var instanceId: String? = null
    private var renderMode = Component.RenderMode.AUTO
    var params: JSONObject? = null

    fun componentId(componentId: String) = apply { this.componentId = componentId }

    fun instanceId(instanceId: String) = apply { this.instanceId = instanceId }

    fun renderMode(renderMode: Component.RenderMode) = apply { this.renderMode = renderMode }

    fun build(activity: Activity) = Component(engine, componentId, instanceId, params, renderMode, activity)

    companion object {
        @JvmStatic
        fun newBuilder(engine: ComponentEngine) = ComponentBuilder(engine)
    }
}
