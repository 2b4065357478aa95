package com.dalveren.app.container.rn.perf

import com.facebook.react.bridge.ReadableArray
import java.util.concurrent.ConcurrentHashMap

/** The async-storage data kept for the Me page's preload, as the React pages write it; no first-commit line reads it yet. */
object MeCacheDataPreload {
    @JvmField
    val data = AsyncStorageSnapshot()

    @JvmStatic
    fun onAsyncStorageDataUpdate(keyValueArray: ReadableArray) = data.update(keyValueArray)
}

/** The latest value of each async-storage key written as [[key, value], ...]; bad entries are skipped. */
class AsyncStorageSnapshot {
    private val values = ConcurrentHashMap<String, String>()

    fun update(keyValueArray: ReadableArray) {
        for (i in 0 until keyValueArray.size()) {
            val pair = keyValueArray.getArray(i)?.takeIf { it.size() == 2 } ?: continue
            val key = pair.getString(0) ?: continue
            val value = pair.getString(1)
            if (value == null) values.remove(key) else values[key] = value
        }
    }

    operator fun get(key: String): String? = values[key]
}
