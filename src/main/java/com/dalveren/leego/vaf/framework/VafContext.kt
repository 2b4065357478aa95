package com.dalveren.leego.vaf.framework

import android.content.Context
import com.dalveren.leego.vaf.framework.cm.ContainerService
import com.dalveren.leego.vaf.virtualview.Helper.ImageLoader
import com.dalveren.leego.vaf.virtualview.core.ViewBase
import com.dalveren.leego.vaf.virtualview.core.ViewCache
import com.dalveren.leego.vaf.virtualview.loader.StringLoader
import com.dalveren.leego.virtualview.views.DynamicContainerImpressionBinder
import com.dalveren.leego.virtualview.views.button.Button
import com.dalveren.leego.virtualview.views.sawtooth.SawTooth
import com.dalveren.leego.virtualview.views.scroller.dynamic.SPScrollerDynamic

/**
 * The context of one virtual-view host (a page): the Android context that native views are made
 * with, the attribute ids, the image loader, and the widget builders by type name, from which
 * containerService makes the views of a layout.
 */
class VafContext(private val context: Context) {
    val stringLoader = StringLoader()
    val imageLoader = ImageLoader(context)
    val containerService = ContainerService(this)

    /** Set by the host that tracks impressions in dynamic containers; none by default. */
    var impressionBinderFactory: DynamicContainerImpressionBinder.Factory? = null

    private val builders = HashMap<String, ViewBase.IBuilder>()

    init {
        registerBuilder("Button", Button.Builder())
        registerBuilder("SawTooth", SawTooth.Builder())
        registerBuilder("SPScrollerDynamic", SPScrollerDynamic.Builder())
    }

    fun forViewConstruction(): Context = context

    fun registerBuilder(type: String, builder: ViewBase.IBuilder) {
        builders[type] = builder
    }

    /** A new view of the type, or null for a type that no builder is registered for. */
    fun createView(type: String): ViewBase? = builders[type]?.build(this, ViewCache())
}
