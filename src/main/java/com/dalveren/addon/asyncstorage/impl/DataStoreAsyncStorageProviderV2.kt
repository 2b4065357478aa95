/*
 * Provides the V2 AsyncStorage contract over a DataStore from the registered factory, with the
 * same split as the first provider: synchronous input checks, then V2 task objects given this
 * provider and handed to BGThreadUtil.post. Unlike the first provider, multiSet returns early on
 * empty input and notifies no preloaders. MMKV migration and JSON deep-merge work the same way
 * here.
 */
package com.dalveren.addon.asyncstorage.impl

import com.facebook.react.bridge.Callback
import com.facebook.react.bridge.ReadableArray
import com.facebook.shopee.react.bridge.Arguments
import com.dalveren.addon.asyncstorage.AsyncStorageProviderV2
import com.dalveren.core.context.CoreContext
import com.dalveren.core.datastore.DataStore
import com.dalveren.core.datastore.DataStoreRegistry
import com.dalveren.core.datastore.DataStoreValue
import com.dalveren.core.datastore.config.DataStoreConfig
import com.dalveren.react.sdk.util.BGThreadUtil
import com.tencent.mmkv.MMKV
import org.json.JSONException
import org.json.JSONObject

internal class DataStoreAsyncStorageProviderV2(context: CoreContext) : AsyncStorageProviderV2 {

    /**
     * Evaluated at construction: throws unless DataStoreRegistry.factory is registered, and the !!
     * throws if create returns null.
     */
    val dataStore: DataStore = if (DataStoreRegistry.factory == null) {
            throw Exception("need to initialize first")
        } else {
            DataStoreRegistry.factory?.create(context, DataStoreConfig("DataStoreAsyncStorageModule", 1, null, null))
        }!!

    /**
     * A null key array gets an error map plus a null second argument, synchronously, and no task
     * is posted.
     */
    override fun multiGet(keys: ReadableArray?, callback: Callback) {
        // Null keys are reported to the callback as an invalid key error.
        if (keys == null) {
            callback.invoke(
                Arguments.createMap().apply { putString("message", "Invalid key") }, null)
            return
        }

        BGThreadUtil.post(
            MultiGetV2Task(
                callback, keys, this,
            )
        )
    }

    /**
     * Inserts multiple (key, value) pairs.
     */
    override fun multiSet(keyValueArray: ReadableArray, callback: Callback) {
        // An empty array is rejected with "Invalid key" and returns before anything is posted; no
        // exception handling wraps this path.
        if (keyValueArray.size() == 0) {
            callback.invoke(
                Arguments.createMap().apply { putString("message", "Invalid key") })
            return
        }

        BGThreadUtil.post(
            MultiSetV2Task(
                callback, keyValueArray, this,
            )
        )
    }

    /**
     * Removes all keys within the key-value store.
     */
    override fun clear(callback: Callback) {
        BGThreadUtil.post(
            ClearV2Task(
                this, callback,
            )
        )
    }

    /**
     * Returns an array with all of the keys within the database.
     */
    override fun getAllKeys(promise: Callback) {
        BGThreadUtil.post(
            GetAllKeysV2Task(
                this, promise,
            )
        )
    }

    /**
     * Given an array of keys, this removes the pairs from the key-value store.
     */
    override fun multiRemove(keys: ReadableArray, callback: Callback) {
        // An empty key array is rejected synchronously with the message "Invalid Value".
        if (keys.size() == 0) {
            callback.invoke(Arguments.createMap().apply { putString("message", "Invalid Value") })
            return
        }

        BGThreadUtil.post(
            MultiRemoveV2Task(
                callback, keys, this,
            )
        )
    }

    /**
     * Posted without any size check, so even an empty array reaches the task.
     */
    override fun multiMerge(keys: ReadableArray, callback: Callback) {
        BGThreadUtil.post(
            MultiMergeV2Task(
                callback,
                keys,
                this,
            )
        )
    }

    /**
     * Only schedules the task; the method returns before it runs.
     */
    override fun clearSensitiveData() {
        BGThreadUtil.post(
            ClearSensitiveDataV2Task(
                this,
            )
        )
    }

    /**
     * Stops if MMKV reports no key list; otherwise each key's string value is written under the
     * same key, leaving the MMKV data in place.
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
     * Merges jsonObject2 into jsonObject1 by mutation. For example, {"a":{"x":1}} merged with
     * {"a":{"y":2},"c":3} yields {"a":{"x":1,"y":2},"c":3}.
     */
    @Throws(JSONException::class)
    fun mergeJsonObjects(jsonObject1: JSONObject, jsonObject2: JSONObject) {
        val keysIterator: Iterator<String> = jsonObject2.keys()
        while (keysIterator.hasNext()) {
            val key: String = keysIterator.next()
            val objectFromSecond: JSONObject? = jsonObject2.optJSONObject(key)
            val objectFromFirst: JSONObject? = jsonObject1.optJSONObject(key)
            // Nested objects are merged only when both sides hold a JSONObject; otherwise the
            // second object's value overwrites the first's.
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
