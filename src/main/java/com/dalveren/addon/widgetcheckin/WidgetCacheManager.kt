package com.dalveren.addon.widgetcheckin

import com.dalveren.core.datastore.DataStore
import com.dalveren.core.datastore.DataStoreRegistry
import com.dalveren.core.datastore.DataStoreValue
import com.dalveren.core.datastore.config.DataStoreConfig

/** The check-in widget's store (opened from the app's DataStore factory; null before one is registered). */
object WidgetCacheManager {
    @Volatile
    private var store: DataStore? = null

    val dataStore: DataStore?
        get() = store ?: synchronized(this) {
            store ?: DataStoreRegistry.factory?.create(null, DataStoreConfig("widget_check_in", 1, null, null))
                ?.also { store = it }
        }

    /** Keeps the user's login status for the widget. */
    fun save(isLoggedIn: Boolean) {
        dataStore?.put("isLoggedIn", DataStoreValue(isLoggedIn))
    }
}
