package com.dalveren.app.util

/** The app's own web domains: links to them (and their subdomains) open inside the app. */
object DomainConfig {
    @JvmStatic
    val hosts: List<String> = listOf("shop.example", "shopee.example")

    @JvmStatic
    fun isAppHost(host: String?): Boolean {
        if (host.isNullOrEmpty()) return false
        val h = host.lowercase()
        return hosts.any { h == it || h.endsWith(".$it") }
    }
}
