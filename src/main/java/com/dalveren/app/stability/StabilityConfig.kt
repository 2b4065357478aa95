package com.dalveren.app.stability

import com.dalveren.app.remoteconfig.stability.StabilityConfigProvider

/** The stability settings of the remote config (StabilityConfigProvider's), null for one never set. */
object StabilityConfig {
    @JvmStatic
    fun getString(key: String, module: String): String? = StabilityConfigProvider.getString(key, module, null)
}
