package com.dalveren.app.container.rn.perf.cart

import com.facebook.react.bridge.ReadableArray
import com.dalveren.app.container.rn.perf.AsyncStorageSnapshot

/**
 * The async-storage data kept for the cart page's preload: the latest value of each key that the
 * React pages write (DataStoreAsyncStorageProvider.multiSet hands every write on). No first-commit
 * line reads it yet.
 */
object CartDataPreload {
    @JvmField
    val data = AsyncStorageSnapshot()

    @JvmStatic
    fun onAsyncStorageDataUpdate(keyValueArray: ReadableArray) = data.update(keyValueArray)
}
