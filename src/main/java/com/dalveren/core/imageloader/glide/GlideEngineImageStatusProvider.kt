package com.dalveren.core.imageloader.glide

import com.dalveren.core.imageloader.ImageStatusProvider

/** Answers the interceptor from the engine's disk cache. */
class GlideEngineImageStatusProvider(private val engine: GlideEngine) : ImageStatusProvider {
    override fun isInDiskCache(source: Any?) = engine.isInDiskCache(source)
}
