package com.dalveren.app.web

import android.net.Uri

/**
 * Whether a url may be opened in the app's web pages: only a web address (http or https with a
 * host). Anything else (file:, javascript:, data:, a malformed url) is refused as invalid.
 */
object WebAccessChecker {
    @JvmStatic
    fun isAccessible(url: String): Boolean {
        val uri = try {
            Uri.parse(url.trim())
        } catch (e: Exception) {
            return false
        }
        val scheme = uri.scheme?.lowercase() ?: return false
        return (scheme == "http" || scheme == "https") && !uri.host.isNullOrEmpty()
    }
}
