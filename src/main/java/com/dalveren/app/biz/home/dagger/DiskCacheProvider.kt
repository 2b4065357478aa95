/*
 * Builds a CachedDataStore for Dagger by opening a 4 MB FileCache in a "cache" folder under the
 * storage root, and falls back to a store with no cache when opening fails.
 */
package com.dalveren.app.biz.home.dagger

import com.dalveren.addon.datastore.impl.CachedDataStore
import com.dalveren.addon.datastore.impl.FileCache
import com.dalveren.app.infra.utils.manager.StorageManagerProvider
import dagger.internal.Factory
import java.io.File
import java.io.IOException

class DiskCacheProvider(@JvmField val module: HomeModule) : Factory<CachedDataStore> {
    override fun get(): CachedDataStore {
        // Without a usable disk cache the data store is created with a null cache
        val cache = try {
            // The !! throws NullPointerException rather than IOException, so a missing storage
            // manager is not caught below.
            val storageManager = StorageManagerProvider.get()!!
            val cacheDirectory = File(storageManager.rootPath, "cache")
            synchronized(FileCache::class.java) {
                FileCache(
                    4194304L /* 4mb */,
                    cacheDirectory,
                    1
                )
            }
        } catch (e: IOException) {
            null
        }

        return CachedDataStore(cache)
    }
}
