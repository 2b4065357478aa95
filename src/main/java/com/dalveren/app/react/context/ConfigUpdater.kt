package com.dalveren.app.react.context

import com.garena.reactpush.v8.load.V8LoadEvent

/**
 * Once the V8 engine has loaded, reads the multi-context config and builds its maps under the
 * manager's lock, so later lookups from the UI thread find them ready.
 */
class ConfigUpdater {
    fun update(event: V8LoadEvent) {
        synchronized(MultiContextManager.getLock()) {
            val config = MultiContextManager.getConfig()
            val contexts = MultiContextManager.getPluginContexts()
            MultiContextManager.getMinRnVersions()
            MultiContextManager.log("config ready after ${event.javaClass.simpleName}: enable=${config.enable}, ${contexts.size} bundles")
        }
    }
}
