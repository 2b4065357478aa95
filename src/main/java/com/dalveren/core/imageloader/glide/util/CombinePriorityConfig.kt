package com.dalveren.core.imageloader.glide.util

import com.dalveren.core.imageloader.ImageLoaderConfig

/** An engine's config over the manager's default: each part comes from the first that has it. */
class CombinePriorityConfig(private val config: ImageLoaderConfig?, private val defaultConfig: ImageLoaderConfig?) {
    val interceptor get() = config?.interceptor ?: defaultConfig?.interceptor

    val diskCacheInfo get() = config?.diskCacheInfo ?: defaultConfig?.diskCacheInfo
}
