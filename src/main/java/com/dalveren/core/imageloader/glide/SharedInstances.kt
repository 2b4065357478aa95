package com.dalveren.core.imageloader.glide

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.cache.DiskCache
import com.dalveren.core.imageloader.glide.util.CheckDiskCacheHelper
import com.dalveren.core.imageloader.glide.util.GlideFactory

/** What the engines without a config of their own share: the process's Glide and its disk cache. */
class SharedInstances private constructor(private val appContext: Context) {
    companion object {
        @Volatile
        private var instance: SharedInstances? = null

        @JvmStatic
        fun getInstance(appContext: Context, apmGlideListener: ApmGlideListener?): SharedInstances =
            instance ?: synchronized(this) {
                instance ?: SharedInstances(appContext.applicationContext).also { instance = it }
            }
    }

    private val defaultHelper by lazy {
        CheckDiskCacheHelper(appContext, DiskCache.Factory.DEFAULT_DISK_CACHE_DIR)
    }

    fun getDefaultGlide(): Glide = GlideFactory.registerComponents(Glide.get(appContext))

    fun getDefaultCheckDiskCacheHelper(): CheckDiskCacheHelper = defaultHelper

    /** Builds Glide ahead of the first request. */
    fun preInitialization() {
        getDefaultGlide()
    }
}
