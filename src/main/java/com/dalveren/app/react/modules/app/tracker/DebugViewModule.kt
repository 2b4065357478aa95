/*
 * Registers a React Native module named "DebugViewModule". Its enableDebugView method reads a
 * "token" entry from the passed map and, only when that entry is present, reads
 * DebugViewConfig.configMap. Nothing is returned to the JavaScript caller.
 */
package com.dalveren.app.react.modules.app.tracker

import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.module.annotations.ReactModule
import com.dalveren.app.application.DebugViewConfig

@ReactModule(name = DebugViewModule.NAME)
public class DebugViewModule(context: ReactApplicationContext) :
    ReactContextBaseJavaModule(context) {

    companion object {
        const val NAME = "DebugViewModule"
    }

    @ReactMethod
    fun enableDebugView(params: ReadableMap) {
        // getString gives null when the key is missing or null, so the block below is skipped.
        val token = params.getString("token")
        if (token != null) {
            val config =
                DebugViewConfig.configMap
        }
    }

    override fun getName(): String {
        return NAME
    }
}
