package com.dalveren.addon.widgetcheckin

import com.dalveren.core.datastore.DataStore
import com.dalveren.core.datastore.DataStoreValue

/** The widget's JSON data in its store. */
object WidgetDataStorage {
    fun saveJson(json: String, store: DataStore, key: String) {
        store.put(key, DataStoreValue(json))
    }

    fun readJson(store: DataStore, key: String): String? = store.getString(key)
}
