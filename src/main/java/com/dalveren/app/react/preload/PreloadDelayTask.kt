package com.dalveren.app.react.preload

/** Run once the configured preload delay has passed: lets the waiting JS preload go on. */
object PreloadDelayTask : Runnable {
    override fun run() {
        JSPreloadDelay.triggerPreload()
    }
}
