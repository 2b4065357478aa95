package com.dalveren.app.infra.storage.util.datastore

import com.dalveren.core.datastore.DataStore
import com.dalveren.core.datastore.DataStoreValue

/** One value of a DataStore under its key, read back as its type (the default when unset or unreadable). */
abstract class Preference<T>(protected val store: DataStore, protected val key: String, protected val defaultValue: T) {
    abstract fun get(): T

    fun set(value: T) = store.put(key, DataStoreValue(value.toString()))

    fun delete() = store.remove(key)

    protected fun text(): String? = store.getString(key)
}

class IntPreference(store: DataStore, key: String, defaultValue: Int) : Preference<Int>(store, key, defaultValue) {
    override fun get(): Int = text()?.toIntOrNull() ?: defaultValue
}

class LongPreference(store: DataStore, key: String, defaultValue: Long) : Preference<Long>(store, key, defaultValue) {
    override fun get(): Long = text()?.toLongOrNull() ?: defaultValue
}

class StringPreference(store: DataStore, key: String, defaultValue: String) : Preference<String>(store, key, defaultValue) {
    override fun get(): String = text() ?: defaultValue
}

/** Makes the preferences of a store. */
class PreferenceStoreFactory {
    fun createIntPreference(store: DataStore, key: String, defaultValue: Int) = IntPreference(store, key, defaultValue)

    fun createLongPreference(store: DataStore, key: String, defaultValue: Long) = LongPreference(store, key, defaultValue)

    fun createStringPreference(store: DataStore, key: String, defaultValue: String) = StringPreference(store, key, defaultValue)
}
