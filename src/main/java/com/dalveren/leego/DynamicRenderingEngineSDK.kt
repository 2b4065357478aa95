package com.dalveren.leego

import android.content.Context
import java.util.concurrent.ConcurrentHashMap

/** App-wide state of the DRE SDK: the app context, and impression counts per page key. */
object DynamicRenderingEngineSDK {
    @JvmStatic
    var appContext: Context? = null

    @JvmField
    val impressionEventMap = ConcurrentHashMap<String, DREImpressionData>()
}
