package com.dalveren.marketplacecomponents.core

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import org.json.JSONObject

/**
 * One shown component: its view is filled by the engine's renderer of its id, at each setData
 * (AUTO) or at render() (MANUAL); an id that the engine has no renderer for sends
 * MC_ON_COMPONENT_ERROR to the listeners.
 */
class Component(
    private val engine: ComponentEngine,
    val id: String,
    val instanceId: String?,
    val params: JSONObject?,
    private val renderMode: RenderMode,
    context: Context
) {
    enum class RenderMode { AUTO, MANUAL }

    fun interface ComponentListener {
        fun onEvent(component: Component, event: ComponentEvent)
    }

    private val view = FrameLayout(context)
    private var data: JSONObject? = null
    val listeners: List<ComponentListener> = ArrayList()

    fun getView(): View = view

    fun setData(data: JSONObject?) {
        this.data = data
        if (renderMode == RenderMode.AUTO) render()
    }

    fun render() {
        val renderer = engine.renderer(id)
        if (renderer == null) {
            send(ComponentEvent("MC_ON_COMPONENT_ERROR", mapOf("errorCode" to 404, "errorMessage" to "no component $id")))
        } else {
            renderer.render(this, view, data)
        }
    }

    fun addListener(listener: ComponentListener) {
        if (listener !in listeners) (listeners as ArrayList).add(listener)
    }

    fun send(event: ComponentEvent) = listeners.toList().forEach { it.onEvent(this, event) }
}
