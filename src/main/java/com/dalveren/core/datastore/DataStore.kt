package com.dalveren.core.datastore

/** A named key-value store that a DataStoreFactory opens. */
interface DataStore {
    fun put(key: String, value: DataStoreValue)

    fun containsKey(key: String): Boolean

    fun getString(key: String): String?

    fun getBoolean(key: String): Boolean?

    fun remove(key: String)

    /** Every key the store holds. */
    fun allKeys(): List<String>
}

/** A value put in a DataStore (a string, number or boolean). */
class DataStoreValue(val value: Any?)

/** Opens the app's data stores. */
interface DataStoreFactory {
    fun create(context: com.dalveren.core.context.CoreContext?, config: com.dalveren.core.datastore.config.DataStoreConfig): DataStore
}

/** Holds the app's DataStoreFactory; a plugin registers it at start. */
class DataStoreRegistry {

    fun registerFactory(factory: DataStoreFactory) {
        Companion.factory = factory
    }

    companion object {
        @JvmStatic
        val instance = DataStoreRegistry()

        @JvmStatic
        @Volatile
        var factory: DataStoreFactory? = null
            private set
    }
}
