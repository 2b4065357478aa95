package com.dalveren.leego.dre.base.toggle

import java.util.concurrent.ConcurrentHashMap

/** Runtime toggles and config strings of the DRE SDK, by key; a key not set is off. */
object DRERuntimeSwitch {

    private val configs = ConcurrentHashMap<String, String>()

    fun setConfig(key: String, value: String) {
        configs[key] = value
    }

    fun getConfig(key: String): String? = configs[key]

    fun isRuntimeToggleOn(key: String): Boolean = getConfig(key).let { it == "on" || it == "true" }

    fun isLifeCycleToggleOn(key: String): Boolean = isRuntimeToggleOn(key)
}
