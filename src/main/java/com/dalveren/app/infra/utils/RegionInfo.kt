package com.dalveren.app.infra.utils

import com.dalveren.app.util.DomainConfig

/** The region the app serves: its own web hosts, its country domain and the server environment. */
class RegionInfo(val region: String, val env: String = "live") {
    fun isAppHost(host: String?): Boolean = DomainConfig.isAppHost(host)

    /** The country part of the web domain for a region code ("co.id" for ID), null for an unknown code. */
    fun getCidTld(regionCode: String?): String? = CID_TLDS[regionCode?.uppercase()]

    /** The environment part of a web host ("test." for test), empty for live, null for an unknown one. */
    fun getEnvTld(env: String?): String? = ENV_TLDS[env?.lowercase()]

    private companion object {
        val CID_TLDS = mapOf(
            "SG" to "sg", "MY" to "com.my", "ID" to "co.id", "TH" to "co.th", "PH" to "ph",
            "VN" to "vn", "TW" to "tw", "BR" to "com.br", "MX" to "com.mx", "CO" to "com.co", "CL" to "cl",
        )
        val ENV_TLDS = mapOf("live" to "", "test" to "test.", "uat" to "uat.", "staging" to "staging.")
    }
}

object RegionInfoProvider {
    private val current = RegionInfo("PH")

    @JvmStatic
    fun current(): RegionInfo? = current

    @JvmStatic
    fun getRegionInfo(): RegionInfo? = current
}
