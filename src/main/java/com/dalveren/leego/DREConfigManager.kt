package com.dalveren.leego

import com.dalveren.leego.dre.base.log.LogUtils
import com.dalveren.leego.dre.base.toggle.DRERuntimeSwitch
import com.dalveren.leego.js.core.exception.ExceptionCallback
import java.util.concurrent.ConcurrentHashMap

/** Per-namespace hooks of the DRE SDK: its breadcrumb log and its exception sink. */
object DREConfigManager {

    fun interface BreadCrumbLogger {
        fun logInfo(message: String, extra: Map<String, Any?>?)
    }

    fun interface FeatureToggleAdapter {
        fun isFeatureOn(key: String): Boolean
    }

    /** The host settings of a namespace; its feature toggles default to the runtime switches. */
    class HummerConfig(val featureToggleAdapter: FeatureToggleAdapter?)

    private val hummerConfigs = ConcurrentHashMap<String, HummerConfig>()

    fun getHummerConfig(namespace: String): HummerConfig? =
        hummerConfigs.getOrPut(namespace) { HummerConfig { DRERuntimeSwitch.isRuntimeToggleOn(it) } }

    private val loggers = ConcurrentHashMap<String, BreadCrumbLogger>()
    private val exceptions = ConcurrentHashMap<String, ExceptionCallback>()

    fun getBreadCrumbLogger(namespace: String): BreadCrumbLogger? =
        loggers.getOrPut(namespace) { BreadCrumbLogger { message, _ -> LogUtils.i(namespace, message) } }

    fun getException(namespace: String): ExceptionCallback? =
        exceptions.getOrPut(namespace) { ExceptionCallback { e -> LogUtils.e(namespace, e.toString()) } }
}
