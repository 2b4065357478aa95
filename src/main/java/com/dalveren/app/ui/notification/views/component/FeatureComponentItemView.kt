/*
 * A FrameLayout that shows one marketplace component for a list cell. On bind it reuses the
 * current component when the cell's component_id matches and only pushes new cellData. Otherwise
 * it builds a new component, makes its view the only child and renders it. Each bind then attaches
 * a shared listener and adds the component to a NotificationTracker from the cell's service
 * manager, and unbind takes both away again. Subclasses supply builder params and receive
 * component events through open hooks.
 */
package com.dalveren.app.ui.notification.views.component

import android.content.Context
import android.widget.FrameLayout
import androidx.annotation.Keep
import com.dalveren.app.application.ShopeeApplication
import com.dalveren.app.ext.getActivity
import com.dalveren.app.ui.notification.tracker.NotificationTracker
import com.dalveren.app.ui.notification.utils.ErrorReporter
import com.dalveren.leego.structure.BaseCell
import com.dalveren.leego.structure.view.ITangramViewLifeCycle
import com.dalveren.marketplacecomponents.core.Component
import com.dalveren.marketplacecomponents.core.ComponentBuilder
import com.dalveren.marketplacecomponents.core.ComponentEvent
import java.util.ArrayList
import java.util.UUID
import org.json.JSONException
import org.json.JSONObject

abstract class FeatureComponentItemView @Keep constructor(
    context: Context
) : FrameLayout(context), ITangramViewLifeCycle {

    /**
     * One listener instance per view, so the same object is added on bind and can be removed by
     * identity on unbind.
     */
    private val componentListener =
        ComponentListener(this)

    /**
     * Last component built here, kept across rebinds so a cell with the same component_id reuses
     * it.
     */
    private var currentComponent: Component? = null

    override fun cellInited(cell: BaseCell<*>?) {
        //ignore
    }

    @Throws(JSONException::class)
    override fun postBindView(cell: BaseCell<*>?) {
        if (cell != null) {
            val componentId = cell.optStringParam("component_id")

            val existing = currentComponent
            // Id equality decides reuse: rebinding from "a" to "a" only calls setData, while "a"
            // to "b", or a first bind where existing is null, builds a new component.
            if (existing != null && existing.id == componentId) {
                // Same component: only refresh its data
                existing.setData(cell.optJsonObjectParam("cellData"))
            } else {
                val builder =
                    ComponentBuilder.newBuilder(
                        ShopeeApplication.get().appComponent.componentEngine()
                    ).componentId(componentId).instanceId(UUID.randomUUID().toString())
                builder.params = buildParams(cell)
                // Built in MANUAL render mode to match the explicit render() call below, made
                // after data is set and the view is attached; build needs the host Activity, and a
                // null from getActivity throws here.
                val component = builder.renderMode(
                    Component.RenderMode.MANUAL
                ).build(getActivity(context)!!)
                component.setData(cell.optJsonObjectParam("cellData"))
                // Drops the previous component's view so the frame holds only the new one.
                removeAllViews()
                addView(
                    component.getView(),
                    LayoutParams(
                        LayoutParams.MATCH_PARENT,
                        LayoutParams.MATCH_PARENT
                    )
                )
                component.getView().setOnClickListener(null)
                component.render()
                currentComponent = component
            }

            // Runs for both the reuse path and the new-build path.
            currentComponent?.addListener(componentListener)

            // Tracker registration is skipped when the cell has no service manager or no
            // NotificationTracker service.
            cell.serviceManager?.let {
                val notificationTracker =
                    it.getService(
                        NotificationTracker::class.java
                    )
                if (notificationTracker != null) {
                    val component = currentComponent
                    if (component != null) {
                        notificationTracker.components.add(component)
                    }
                }
            }
        }
    }

    /**
     * Undoes postBindView's tracker entry and listener, but leaves currentComponent and its child
     * view in place for reuse on the next bind.
     */
    override fun postUnBindView(cell: BaseCell<*>?) {
        cell?.serviceManager?.let {
            val notificationTracker =
                it.getService(
                    NotificationTracker::class.java
                )
            if (notificationTracker != null) {
                val component = currentComponent
                if (component != null) {
                    notificationTracker.components.remove(component)
                }
            }
        }

        currentComponent?.let {
            (it.listeners as ArrayList<Component.ComponentListener>).remove(componentListener)
        }
    }

    /**
     * The default passes no params; subclasses override it to feed per-cell params into the
     * builder before build.
     */
    @Throws(JSONException::class)
    open fun buildParams(cell: BaseCell<*>?): JSONObject? {
        return null
    }

    /**
     * Hook for subclasses, called for every event before the error check below.
     */
    open fun onComponentEvent(eventName: String, data: Any) {
        // ignore
    }

    class ComponentListener(
        private val view: FeatureComponentItemView
    ) : Component.ComponentListener {
        override fun onEvent(component: Component, event: ComponentEvent) {
            view.onComponentEvent(event.name, event.data)

            // Error events are also reported, with -1 used for a missing errorCode and an empty
            // string for a missing errorMessage.
            if (event.name == "MC_ON_COMPONENT_ERROR") {
                val errCode = event.data["errorCode"] ?: -1
                val errMsg = event.data["errorMessage"] ?: ""

                ErrorReporter.report(Exception("MC_LIFECYCLE_ON_COMPONENT_ERROR | id = ${component.id} | errCode = $errCode | errMsg = $errMsg"))
            }
        }
    }
}
