package com.dalveren.core.imageloader.glide.util

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.load.engine.cache.DiskCache
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory
import com.dalveren.core.context.BaseContext
import com.dalveren.core.imageloader.ImageLoaderConfig
import com.dalveren.core.imageloader.glide.ApmGlideListener
import com.dalveren.core.imageloader.glide.modelloader.ModelLoaderWrapper
import com.dalveren.core.imageloader.glide.modelloader.ModelLoaderWrapperLoader
import java.io.InputStream
import java.util.Collections
import java.util.WeakHashMap

object GlideFactory {
    /** No animated WebP decoder is registered with the served Glide. */
    @JvmStatic
    val animatedWebpRegistered = false

    private val registered = Collections.newSetFromMap(WeakHashMap<Glide, Boolean>())

    /**
     * The served Glide keeps one instance a process: a config with a disk cache name of its own
     * sets that instance up anew on that folder.
     */
    @JvmStatic
    fun newGlideInstance(appContext: Context, apmGlideListener: ApmGlideListener?, config: ImageLoaderConfig, baseContext: BaseContext): Glide {
        config.diskCacheInfo?.diskCacheName?.takeIf { it.isNotEmpty() }?.let {
            Glide.init(appContext, GlideBuilder().setDiskCache(
                InternalCacheDiskCacheFactory(appContext, it, DiskCache.Factory.DEFAULT_DISK_CACHE_SIZE.toLong())))
        }
        return registerComponents(Glide.get(appContext))
    }

    /** Lets the instance load the app's own models ([ModelLoaderWrapper]). */
    @JvmStatic
    fun registerComponents(glide: Glide): Glide = synchronized(registered) {
        if (registered.add(glide)) {
            glide.registry.prepend(ModelLoaderWrapper::class.java, InputStream::class.java, ModelLoaderWrapperLoader.Factory())
        }
        glide
    }
}
