/*
 * Exposes a React Native module that tells JavaScript whether bundle preloading is delayed, and
 * returns a promise that settles when preloading may go ahead. The delay flag comes from
 * JSPreloadDelay, both as a module constant and on each call. When no delay applies, the promise
 * is resolved at once. When a positive delay in seconds is configured, PreloadDelayTask is
 * scheduled on the IO pool. Each call then registers its callback by assigning it to
 * JSPreloadDelay.listener.
 */
package com.dalveren.app.react.modules.app.bundle

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.module.annotations.ReactModule
import com.dalveren.app.react.preload.JSPreloadDelay
import com.dalveren.app.react.preload.PreloadDelayTask
import com.dalveren.app.util.TaskBuilderFactory
import com.dalveren.threadpool.ThreadPoolType
import java.util.concurrent.TimeUnit

@ReactModule(name = "JSPreloadBundleModule")
class JSPreloadBundleModule(
    context: ReactApplicationContext
) : ReactContextBaseJavaModule(context) {

    override fun getName(): String {
        return NAME
    }

    override fun getConstants(): Map<String, Any> {
        return mapOf(
            DELAY_JS_PRELOAD to JSPreloadDelay.shouldDelay
        )
    }

    @ReactMethod
    fun runJSPreload(promise: Promise) {
        val callback = PreloadPromiseCallback(promise)
        if (!JSPreloadDelay.shouldDelay) {
            // notify immediately
            callback.onReady()
        }
        val delayTimeSeconds = JSPreloadDelay.config.delayTimeSeconds
        if (delayTimeSeconds > 0L) {
            // run the delay task on the IO pool once the configured delay has passed
            val task = TaskBuilderFactory().create(ThreadPoolType.IO)
            task.delay = delayTimeSeconds
            task.timeUnit = TimeUnit.SECONDS
            task.runnable = PreloadDelayTask
            task.execute()
        }
        JSPreloadDelay.listener = callback
    }

    companion object {
        internal const val NAME = "JSPreloadBundleModule"
        internal const val DELAY_JS_PRELOAD = "delay_js_preload"
    }
}
