package com.dalveren.app.react

import android.content.ComponentCallbacks2
import com.dalveren.leego.context.DREEngine

/** Asks the React host's JS engine to collect its garbage (as under memory pressure). */
object RNGCTask : () -> Unit {
    override fun invoke() {
        val manager = ReactManager.getInstance()
        if (!manager.isInitialized) return
        manager.host.reactInstanceManager().currentReactContext?.catalystInstance
            ?.handleMemoryPressure(ComponentCallbacks2.TRIM_MEMORY_RUNNING_MODERATE)
    }
}

/** The DRE engine's scripts live in the JVM heap: a collection on its JS thread frees what they dropped. */
class DREGCTask(private val engine: DREEngine) : () -> Unit {
    override fun invoke() {
        engine.executeOnBridgeExecutor { Runtime.getRuntime().gc() }
    }
}

object JavaGCTask : () -> Unit {
    override fun invoke() {
        Runtime.getRuntime().gc()
    }
}
