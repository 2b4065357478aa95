package com.dalveren.luban.common.spear

import java.util.ServiceLoader

/** Finds a module deployed as a java.util.ServiceLoader service; null when none is. */
object SpearServiceLoader {
    @JvmStatic
    fun <T> load(type: Class<T>): T? = ServiceLoader.load(type, type.classLoader).firstOrNull()
}
