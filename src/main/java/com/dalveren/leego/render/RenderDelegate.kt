package com.dalveren.leego.render

import android.content.Context
import com.dalveren.leego.packagemanager.model.DREBundleInfo
import com.dalveren.leego.render.common.BaseVVBundleContext

/** Makes the render side of a bundle for its engine. */
object RenderDelegate {

    fun interface RenderFactory {
        fun createVVBundleContext(bundleInfo: DREBundleInfo, context: Context?): BaseVVBundleContext
    }

    private val defaultFactory = RenderFactory { info, context -> BaseVVBundleContext(info, context) }

    @JvmStatic
    fun getRenderFactory(): RenderFactory = defaultFactory
}
