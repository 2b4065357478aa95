package com.dalveren.leego.js.core.engine.jsc

import java.util.concurrent.Executor
import java.util.concurrent.Executors

/** The threads of the JS engine: one for JS itself, one for the instant (native) modules. */
object JSThreadManager {
    @JvmField
    val DEFAULT_JS_EXECUTOR: Executor = Executors.newSingleThreadExecutor { Thread(it, "DRE-JS") }

    @JvmField
    val INSTANT_MODULE_EXECUTOR: Executor = Executors.newSingleThreadExecutor { Thread(it, "DRE-InstantModule") }
}
