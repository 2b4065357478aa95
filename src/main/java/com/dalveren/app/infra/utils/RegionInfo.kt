package com.dalveren.app.infra.utils

import com.dalveren.app.util.DomainConfig

/** The region the app serves: its own web hosts. */
class RegionInfo(val region: String) {
    fun isAppHost(host: String?): Boolean = DomainConfig.isAppHost(host)
}

object RegionInfoProvider {
    private val current = RegionInfo("PH")

    @JvmStatic
    fun current(): RegionInfo? = current

    @JvmStatic
    fun getRegionInfo(): RegionInfo? = current
}
