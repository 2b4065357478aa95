package com.dalveren.core.mmkvimpl

import android.content.Context
import com.dalveren.core.context.CoreContext
import com.dalveren.core.datastore.DataStore
import com.dalveren.core.datastore.DataStoreFactory
import com.dalveren.core.datastore.DataStoreValue
import com.dalveren.core.datastore.config.DataStoreConfig
import com.tencent.mmkv.MMKV

/** Opens data stores on MMKV: one MMKV file per store name and version. */
class MmkvDataStoreFactory(context: Context) : DataStoreFactory {

    init {
        if (MMKV.getRootDir() == null) {
            MMKV.initialize(context)
        }
    }

    override fun create(context: CoreContext?, config: DataStoreConfig): DataStore =
        MmkvDataStore(MMKV.mmkvWithID("${config.name}_v${config.version}", MMKV.SINGLE_PROCESS_MODE, config.cryptKey))

    private class MmkvDataStore(private val mmkv: MMKV) : DataStore {
        override fun put(key: String, value: DataStoreValue) {
            when (val v = value.value) {
                null -> mmkv.removeValueForKey(key)
                is Boolean -> mmkv.encode(key, v)
                is Int -> mmkv.encode(key, v)
                is Long -> mmkv.encode(key, v)
                else -> mmkv.encode(key, v.toString())
            }
        }

        override fun containsKey(key: String): Boolean = mmkv.containsKey(key)

        override fun getString(key: String): String? = if (mmkv.containsKey(key)) mmkv.all[key]?.toString() else null

        override fun getBoolean(key: String): Boolean? = if (mmkv.containsKey(key)) mmkv.decodeBool(key, false) else null

        override fun remove(key: String) = mmkv.removeValueForKey(key)

        override fun allKeys(): List<String> = mmkv.allKeys()?.toList() ?: emptyList()
    }
}
