package com.dalveren.leego

import com.dalveren.leego.context.DREEngine
import java.util.concurrent.ConcurrentHashMap

/** Engines started ahead of their page, by bundle name. */
object PreloadManager {
    val engines = ConcurrentHashMap<String, DREEngine>()

    @JvmStatic
    fun remove(bundleName: String): DREEngine? = engines.remove(bundleName)
}
