package com.dalveren.app.react.context

import com.garena.reactpush.v8.load.V8LoadEvent

/** Runs one config update for a V8 load event on the pool it is handed to. */
class ConfigUpdateRunnable(
    private val updater: ConfigUpdater,
    private val event: V8LoadEvent
) : Runnable {
    override fun run() {
        updater.update(event)
    }
}
