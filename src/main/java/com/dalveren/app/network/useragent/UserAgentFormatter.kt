package com.dalveren.app.network.useragent

/**
 * A user agent as an HTTP header may carry it: characters outside printable ASCII (a locale or
 * device name in another script) become '?'. Null when there is nothing left to send.
 */
object UserAgentFormatter {
    @JvmStatic
    fun format(userAgent: String?): String? {
        if (userAgent.isNullOrBlank()) return null
        return userAgent.map { if (it in ' '..'~') it else '?' }.joinToString("")
    }
}
