package com.dalveren.app.container.rn.perf.cart

import com.facebook.react.bridge.ReadableArray
import com.dalveren.app.container.rn.perf.AsyncStorageSnapshot

/**
 * The async-storage data that a preloaded cart page starts from: the latest value of each key that
 * the React pages write (DataStoreAsyncStorageProvider.multiSet hands every write on).
 */
object CartDataPreload {
    @JvmField
    val data = AsyncStorageSnapshot()

    @JvmStatic
    fun onAsyncStorageDataUpdate(keyValueArray: ReadableArray) = data.update(keyValueArray)
}
