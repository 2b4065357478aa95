package com.ixbevo.basesdk.util

/** The pay SDK's version, "major.minor.patch", cut to its first [parts] numbers, after a prefix. */
object SdkVersionUtil {
    const val VERSION = "1.0.0"

    @JvmStatic
    fun getVersion(prefix: String, parts: Int): String =
        prefix + VERSION.split('.').take(parts.coerceAtLeast(1)).joinToString(".")
}
