/*
 * Implements the AsyncStorage bridge contract on top of a DataStore built from the globally
 * registered factory. Input checks run on the calling thread and report errors straight to the
 * callback. Accepted requests are wrapped in task objects that receive this provider and are
 * handed to BGThreadUtil.post. multiSet also forwards written arrays to the cart and Me cache
 * preloaders. migrateMmkvData copies MMKV string entries into the same store.
 */
package com.dalveren.addon.asyncstorage.impl

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Callback
import com.facebook.react.bridge.ReadableArray
import com.dalveren.addon.asyncstorage.AsyncStorageProvider
import com.dalveren.app.container.rn.perf.MeCacheDataPreload
import com.dalveren.app.container.rn.perf.cart.CartDataPreload
import com.dalveren.core.context.CoreContext
import com.dalveren.core.datastore.DataStore
import com.dalveren.core.datastore.DataStoreRegistry
import com.dalveren.core.datastore.DataStoreValue
import com.dalveren.core.datastore.config.DataStoreConfig
import com.dalveren.react.sdk.util.BGThreadUtil
import com.tencent.mmkv.MMKV
import org.json.JSONException
import org.json.JSONObject

internal class DataStoreAsyncStorageProvider(context: CoreContext) : AsyncStorageProvider {
    /**
     * Built when the provider is constructed. It throws if DataStoreRegistry.factory has not been
     * set, so the factory must be registered before this class is created. The trailing !! throws
     * if create returns null.
     */
    val dataStore: DataStore =
        if (DataStoreRegistry.factory == null) {
            throw Exception("need to initialize first")
        } else {
            DataStoreRegistry.factory?.create(context, DataStoreConfig("DataStoreAsyncStorageModule", 1, null, null))
        }!!


    /**
     * A null key array gets an error map as the first callback argument and null as the second,
     * synchronously, and no task is posted.
     */
    override fun multiGet(keys: ReadableArray?, callback: Callback) {
        // Null keys are reported to the callback as an invalid key error.
        if (keys == null) {
            callback.invoke(
                Arguments.createMap().apply { putString("message", "Invalid key") }, null)
            return
        }

        BGThreadUtil.post(
            MultiGetTask(
                callback, keys, this,
            )
        )
    }

    /**
     * Inserts multiple (key, value) pairs and notifies the cache preloaders of the update.
     */
    override fun multiSet(keyValueArray: ReadableArray, callback: Callback) {
        // Any exception from the size check, the posting or the preloader calls is caught by this
        // try.
        try {
            if (keyValueArray.size() == 0) {
                callback.invoke(
                    Arguments.createMap().apply { putString("message", "Invalid key") })
            } else {
                BGThreadUtil.post(
                    MultiSetTask(
                        callback, keyValueArray, this,
                    )
                )
            }

            // Both preloaders are called after either branch, so they see the array even when it
            // was empty and rejected.
            CartDataPreload.onAsyncStorageDataUpdate(keyValueArray)
            MeCacheDataPreload.onAsyncStorageDataUpdate(keyValueArray)
        } catch (e: Exception) {
            // The caught exception is neither rethrown nor passed to the callback, so the callback
            // may never be invoked on this path.
            e.message
        }
    }

    /**
     * Removes all keys within the key-value store.
     */
    override fun clear(callback: Callback) {
        BGThreadUtil.post(
            ClearTask(
                this, callback,
            )
        )
    }

    /**
     * Returns an array with all of the keys within the database.
     */
    override fun getAllKeys(promise: Callback) {
        BGThreadUtil.post(
            GetAllKeysTask(
                this, promise,
            )
        )
    }

    /**
     * Given an array of keys, this removes the pairs from the key-value store.
     */
    override fun multiRemove(keys: ReadableArray, callback: Callback) {
        // An empty key array is rejected synchronously; JavaScript receives the message "Invalid
        // Value" here, while the get and set paths send "Invalid key".
        if (keys.size() == 0) {
            callback.invoke(Arguments.createMap().apply { putString("message", "Invalid Value") })
            return
        }

        BGThreadUtil.post(
            MultiRemoveTask(
                callback, keys, this,
            )
        )
    }

    /**
     * Has no empty-array check, so every call is posted as a task.
     */
    override fun multiMerge(keys: ReadableArray, callback: Callback) {
        BGThreadUtil.post(
            MultiMergeTask(
                callback,
                keys,
                this,
            )
        )
    }

    /**
     * Only posts the task and returns without waiting for it.
     */
    override fun clearSensitiveData() {
        BGThreadUtil.post(
            ClearSensitiveDataTask(
                this,
            )
        )
    }

    /**
     * A null key list from MMKV means nothing is copied. Otherwise each key is read with
     * decodeString and written under the same key; the MMKV entries are not removed here.
     */
    override fun migrateMmkvData(mmkv: MMKV) {
        val keys = mmkv.allKeys() ?: return
        for(key in keys){
            val value = mmkv.decodeString(key)
            val storedValue = DataStoreValue(value)
            dataStore.put(key, storedValue)
        }
    }

    /**
     * Deep-merges jsonObject2 into jsonObject1 in place. For example, {"a":{"x":1},"b":2} merged
     * with {"a":{"y":3},"b":{"z":4}} becomes {"a":{"x":1,"y":3},"b":{"z":4}}.
     */
    @Throws(JSONException::class)
    fun mergeJsonObjects(jsonObject1: JSONObject, jsonObject2: JSONObject) {
        val keysIterator: Iterator<String> = jsonObject2.keys()
        while (keysIterator.hasNext()) {
            val key: String = keysIterator.next()
            val objectFromSecond: JSONObject? = jsonObject2.optJSONObject(key)
            val objectFromFirst: JSONObject? = jsonObject1.optJSONObject(key)
            // Recursion happens only when both sides hold a JSONObject under the key. In every
            // other case, including arrays, primitives or a key missing from the first object, the
            // second object's value replaces the first's.
            if (objectFromSecond != null && objectFromFirst != null) {
                // Recursively merge duplicate keys
                mergeJsonObjects(objectFromFirst, objectFromSecond)
                jsonObject1.put(key, objectFromFirst)
            } else {
                jsonObject1.put(key, jsonObject2.get(key))
            }
        }
    }
}
