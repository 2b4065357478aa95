package com.dalveren.app.hermes

import com.dalveren.app.stability.RemoteConfigs

/** Whether the Hermes engine is switched on for a kind of JS page: a remote switch, off until set. */
object HermesSwitch {
    enum class Type(val key: String) {
        RN("enable_hermes_rn")
    }

    private const val MODULE = "shopee_performance-android"

    @JvmStatic
    fun isEnabled(type: Type): Boolean = RemoteConfigs.isEnabled(type.key, MODULE)
}
