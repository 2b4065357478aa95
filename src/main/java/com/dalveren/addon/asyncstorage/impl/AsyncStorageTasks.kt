package com.dalveren.addon.asyncstorage.impl

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Callback
import com.facebook.react.bridge.ReadableArray
import com.facebook.react.bridge.WritableMap
import com.garena.devalert.library.DevConfig
import com.dalveren.core.datastore.DataStoreValue
import com.dalveren.react.sdk.bridge.modules.app.storage.MMKVAsyncStorageErrorUtil.getError
import com.dalveren.react.sdk.bridge.modules.app.storage.MMKVAsyncStorageErrorUtil.getInvalidKeyError
import com.dalveren.react.sdk.bridge.modules.app.storage.MMKVAsyncStorageErrorUtil.getInvalidValueError
import org.json.JSONObject

/*
 * The work that DataStoreAsyncStorageProvider posts to the background thread, on its data store.
 * Errors answer as the MMKV async storage does: a map with "message" (and "key" where known).
 */

/** Answers [[key, value], ...] in the order of the keys; a missing key has a null value. */
internal class MultiGetTask(
    private val callback: Callback,
    private val keys: ReadableArray,
    private val provider: DataStoreAsyncStorageProvider,
) : Runnable {
    override fun run() {
        try {
            val response = Arguments.createArray()
            for (i in 0 until keys.size()) {
                val key = keys.getString(i)
                val pair = Arguments.createArray()
                pair.pushString(key)
                pair.pushString(key?.let { provider.dataStore.getString(it) })
                response.pushArray(pair)
            }
            callback.invoke(null, response)
        } catch (e: Exception) {
            callback.invoke(getError(null, e.message ?: ""), null)
        }
    }
}

/** Writes each [key, value]; a bad entry is skipped and its error answered after the others are written. */
internal class MultiSetTask(
    private val callback: Callback,
    private val keyValueArray: ReadableArray,
    private val provider: DataStoreAsyncStorageProvider,
) : Runnable {
    override fun run() = writeAll(keyValueArray, callback) { key, value ->
        provider.dataStore.put(key, DataStoreValue(value))
    }
}

/** Deep-merges each JSON value into the stored one (provider.mergeJsonObjects); a key with no value takes it as given. */
internal class MultiMergeTask(
    private val callback: Callback,
    private val keyValueArray: ReadableArray,
    private val provider: DataStoreAsyncStorageProvider,
) : Runnable {
    override fun run() = writeAll(keyValueArray, callback) { key, value ->
        val old = provider.dataStore.getString(key)
        val merged = if (old == null) value else JSONObject(old).also { provider.mergeJsonObjects(it, JSONObject(value)) }.toString()
        provider.dataStore.put(key, DataStoreValue(merged))
    }
}

internal class MultiRemoveTask(
    private val callback: Callback,
    private val keys: ReadableArray,
    private val provider: DataStoreAsyncStorageProvider,
) : Runnable {
    override fun run() {
        try {
            for (i in 0 until keys.size()) {
                keys.getString(i)?.let { provider.dataStore.remove(it) }
            }
            callback.invoke()
        } catch (e: Exception) {
            callback.invoke(getError(null, e.message ?: ""))
        }
    }
}

internal class GetAllKeysTask(
    private val provider: DataStoreAsyncStorageProvider,
    private val callback: Callback,
) : Runnable {
    override fun run() {
        try {
            val keys = Arguments.createArray()
            for (key in provider.dataStore.allKeys()) {
                keys.pushString(key)
            }
            callback.invoke(null, keys)
        } catch (e: Exception) {
            callback.invoke(getError(null, e.message ?: ""), null)
        }
    }
}

internal class ClearTask(
    private val provider: DataStoreAsyncStorageProvider,
    private val callback: Callback,
) : Runnable {
    override fun run() {
        try {
            removeAll(provider)
            callback.invoke()
        } catch (e: Exception) {
            callback.invoke(getError(null, e.message ?: ""))
        }
    }
}

/** Clears the store when the app drops its data (e.g. at logout); errors are only logged. */
internal class ClearSensitiveDataTask(private val provider: DataStoreAsyncStorageProvider) : Runnable {
    override fun run() {
        try {
            removeAll(provider)
        } catch (e: Exception) {
            DevConfig.logError("DataStoreAsyncStorageProvider", "Unable to clear sensitive data ${e.message}")
        }
    }
}

private fun removeAll(provider: DataStoreAsyncStorageProvider) {
    for (key in provider.dataStore.allKeys()) {
        provider.dataStore.remove(key)
    }
}

private fun writeAll(keyValueArray: ReadableArray, callback: Callback, write: (String, String) -> Unit) {
    var error: WritableMap? = null
    try {
        for (i in 0 until keyValueArray.size()) {
            val keyValue = keyValueArray.getArray(i)
            val key = keyValue?.takeIf { it.size() == 2 }?.getString(0)
            val value = keyValue?.takeIf { it.size() == 2 }?.getString(1)
            when {
                keyValue == null || keyValue.size() != 2 -> error = getInvalidValueError(null)
                key == null -> error = getInvalidKeyError(null)
                value == null -> error = getInvalidValueError(key)
                else -> write(key, value)
            }
        }
    } catch (e: Exception) {
        error = getError(null, e.message ?: "")
    }
    if (error != null) callback.invoke(error) else callback.invoke()
}
