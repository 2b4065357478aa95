package com.dalveren.leego.adapter.packagermanager

import java.util.concurrent.atomic.AtomicInteger

/** Counts critical errors of the asset thread; a bundle that installs again clears the count. */
object DREErrorManager {

    val criticalErrorCount = AtomicInteger(0)

    fun criticalError() {
        criticalErrorCount.incrementAndGet()
    }

    fun clearError(moduleName: String) {
        criticalErrorCount.set(0)
    }
}
