package com.dalveren.app.remoteconfig.stability

import com.dalveren.app.stability.RemoteConfigs

/** The stability settings of the remote config by key and module (kept by RemoteConfigs), with a default for one never set. */
object StabilityConfigProvider {
    @JvmStatic
    fun get(): StabilityConfigProvider = this

    @JvmStatic
    fun getInstance(): StabilityConfigProvider = this

    fun getString(key: String, module: String, defaultValue: String?): String? =
        RemoteConfigs.getAbTestValue(key, module) ?: defaultValue

    fun getInt(key: String, module: String, defaultValue: Int): Int = RemoteConfigs.getInt(key, module, defaultValue)
}
