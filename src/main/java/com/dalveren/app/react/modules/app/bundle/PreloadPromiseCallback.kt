/*
 * Adapts a React Native promise to JSPreloadDelay.Callback, resolving it with an empty JSON object
 * string when ready.
 */
package com.dalveren.app.react.modules.app.bundle

import com.facebook.react.bridge.Promise
import com.dalveren.app.react.preload.JSPreloadDelay

class PreloadPromiseCallback(
    private val promise: Promise
) : JSPreloadDelay.Callback {
    override fun onReady() {
        promise.resolve("{}")
    }
}
