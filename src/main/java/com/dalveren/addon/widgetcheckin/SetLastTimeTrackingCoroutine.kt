/*
 * Writes the given timestamp under "lastTimeTracking", and does nothing when the cache store is
 * absent.
 */
package com.dalveren.addon.widgetcheckin

import com.dalveren.core.datastore.DataStoreValue

internal suspend fun setLastTimeTracking(lastTimeTracking: Long) {
    WidgetCacheManager.dataStore?.let { store ->
        store.put("lastTimeTracking", DataStoreValue(lastTimeTracking))
    }
}
