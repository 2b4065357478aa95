/*
 * Runs garbage-collection tasks when a page navigation reaches a module listed in a remotely
 * supplied config. The config list is parsed once, on first use, from a stability-config string,
 * and becomes empty on any parse failure. onNavigation takes the first entry whose modules contain
 * the name and runs the enabled tasks. The engine argument decides whether the RN task or the DRE
 * task is eligible, and the Java GC task is checked in either case. Each step goes through
 * runSafely, so an Exception is logged instead of reaching the caller.
 */
package com.dalveren.app.react

import androidx.annotation.Keep
import com.garena.android.appkit.logging.Logger
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.dalveren.app.stability.StabilityConfig
import com.dalveren.app.web.WebRegister
import com.dalveren.leego.context.DREEngine

object PageNavigationGCHandler {

    // Per-module GC settings from the stability config; empty when missing or unparsable.
    private val gcConfigs: List<GCConfig> by lazy {
        val configStr = StabilityConfig.getString(
            "android_force_gc_when_page_navigation",
            "shopee_performance-android",
        )
        // Catching Throwable rather than Exception means even an Error from parsing leaves an
        // empty list, and an empty list turns the feature off.
        try {
            WebRegister.fromJson(
                configStr,
                object : TypeToken<List<GCConfig?>?>() {}.type,
            ) ?: emptyList()
        } catch (e: Throwable) {
            emptyList()
        }
    }

    /**
     * Catches only Exception, so an Error thrown by the block still propagates; the tasks below
     * are passed in directly as the block.
     */
    fun runSafely(block: () -> Unit) {
        try {
            block.invoke()
        } catch (e: Exception) {
            Logger.error("PageNavigationGCHandler", e)
        }
    }

    fun onNavigation(moduleName: String, rnEngine: DREEngine?) {
        runSafely {
            if (gcConfigs.isEmpty()) {
                return@runSafely
            }
            Logger.debug("PageNavigationGCHandler", "onNavigation: moduleName = $moduleName")
            // Only the first matching entry is used, so later entries that list the same module
            // are ignored. A module that no entry lists triggers nothing.
            gcConfigs.firstOrNull { config ->
                config.modules.contains(moduleName)
            }?.also { config ->
                if (rnEngine == null) {
                    if (config.enableRNGC) {
                        runSafely(RNGCTask)
                    }
                } else {
                    if (config.enableDREGC) {
                        runSafely(DREGCTask(rnEngine))
                    }
                }
                if (config.enableJavaGC) {
                    runSafely(JavaGCTask)
                }
            }
        }
    }

    /**
     * Every parameter has a default, so JSON fields that are absent come out false or empty.
     */
    @Keep
    data class GCConfig(
        @SerializedName("enableDREGC")
        val enableDREGC: Boolean = false,
        @SerializedName("enableRNGC")
        val enableRNGC: Boolean = false,
        @SerializedName("enableJavaGC")
        val enableJavaGC: Boolean = false,
        @SerializedName("modules")
        val modules: List<String> = emptyList(),
    )
}
