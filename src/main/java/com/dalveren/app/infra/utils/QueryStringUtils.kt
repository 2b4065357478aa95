package com.dalveren.app.infra.utils

import android.net.Uri

/** Reads a query string ("a=1&b=x%20y") into name/value pairs, decoded. */
object QueryStringUtils {
    @JvmStatic
    fun parseQuery(query: String?, into: MutableMap<String, String>) {
        if (query.isNullOrEmpty()) return
        for (pair in query.split('&')) {
            if (pair.isEmpty()) continue
            val eq = pair.indexOf('=')
            val key = if (eq >= 0) pair.substring(0, eq) else pair
            val value = if (eq >= 0) pair.substring(eq + 1) else ""
            into[Uri.decode(key)] = Uri.decode(value)
        }
    }
}
