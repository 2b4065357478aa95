package com.dalveren.app.util

import android.net.Uri

/**
 * Which links the launcher may open: the app's own schemes, and http(s) pages on the app's domains.
 * Anything else (other hosts, other schemes, no host) is refused.
 */
class UrlWhitelistManager {
    fun isWhitelisted(url: String?): Boolean {
        if (url.isNullOrBlank()) return false
        val uri = Uri.parse(url.trim())
        val scheme = uri.scheme?.lowercase() ?: return false
        if (scheme.startsWith("shopee")) return true
        if (scheme != "http" && scheme != "https") return false
        return DomainConfig.isAppHost(uri.host)
    }
}
