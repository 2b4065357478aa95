/*
 * Implements an AsyncStorage-style React Native module on top of the process-wide default MMKV
 * instance. Each bridge method checks cheap preconditions on the calling thread, then posts its
 * work to BGThreadUtil. Results go back through the Callback with an error map first, then any
 * result. An optional listener receives millisecond timestamps when an operation starts and when
 * it succeeds. multiMerge deep-merges JSON objects into stored strings, and clear,
 * clearSensitiveData and clearStorage wipe every key of the default instance.
 */
package com.dalveren.react.sdk.bridge.modules.app.storage

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Callback
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableArray
import com.facebook.react.bridge.WritableMap
import com.facebook.react.module.annotations.ReactModule
import com.facebook.react.modules.common.ModuleDataCleaner
import com.garena.devalert.library.DevConfig
import com.dalveren.react.sdk.bridge.modules.app.storage.MMKVAsyncStorageErrorUtil.getError
import com.dalveren.react.sdk.bridge.modules.app.storage.MMKVAsyncStorageErrorUtil.getInvalidKeyError
import com.dalveren.react.sdk.bridge.modules.app.storage.MMKVAsyncStorageErrorUtil.getInvalidValueError
import com.dalveren.react.sdk.util.BGThreadUtil
import com.tencent.mmkv.MMKV
import org.json.JSONException
import org.json.JSONObject

@ReactModule(name = "AsyncSQLiteDBStorage")
open class MMKVAsyncStorageModule(context: ReactApplicationContext) :
    ReactContextBaseJavaModule(context),
    ModuleDataCleaner.Cleanable {
    /**
     * Start fires at the top of each bridge method's background task, end only on its success
     * path; clearStorage and clearSensitiveData never call it.
     */
    var mMMKVAsyncStorageModuleListener: MMKVAsyncStorageModuleListener? = null

    init {
        // MMKV must be initialized before defaultMMKV() is used; the null root directory check
        // skips initialization when it has already happened in this process.
        if (MMKV.getRootDir() == null) {
            MMKV.initialize(context)
        }
    }

    override fun getName(): String = "AsyncSQLiteDBStorage"

    /**
     * Lets this module replace an already registered module of the same name.
     */
    override fun canOverrideExistingModule(): Boolean = true

    /**
     * Merges merge into into in place: keys whose values are JSON objects on both sides are merged
     * recursively, and any other value, arrays included, replaces the old one. Example: into
     * {"a":{"x":1,"y":2},"b":3} with merge {"a":{"y":5},"b":{"c":1}} becomes
     * {"a":{"x":1,"y":5},"b":{"c":1}}.
     */
    private fun deepMergeInto(
        into: JSONObject,
        merge: JSONObject,
    ) {
        val iter = merge.keys()
        while (iter.hasNext()) {
            val key = iter.next()
            val mergeObj = merge.optJSONObject(key)
            val intoObj = into.optJSONObject(key)
            if (mergeObj != null && intoObj != null) {
                deepMergeInto(intoObj, mergeObj)
                into.put(key, intoObj)
            } else {
                into.put(key, merge.get(key))
            }
        }
    }

    @Throws(JSONException::class)
    private fun getMergedVal(
        key: String,
        value: String,
    ): String {
        // With no stored value, the new string is stored as given, unparsed. Otherwise both
        // strings must parse as JSON objects, and a JSONException propagates to multiMerge's
        // catch.
        val oldValue = MMKV.defaultMMKV().decodeString(key)
        if (oldValue != null) {
            val oldJSON = JSONObject(oldValue)
            deepMergeInto(oldJSON, JSONObject(value))
            return oldJSON.toString()
        }
        return value
    }

    @ReactMethod
    open fun multiGet(
        keys: ReadableArray?,
        callback: Callback,
    ) {
        // A null key array fails at once on the calling thread without touching MMKV.
        if (keys == null) {
            callback.invoke(getInvalidKeyError(null), null)
            return
        }

        BGThreadUtil.post {
            mMMKVAsyncStorageModuleListener?.startListener(System.currentTimeMillis())
            val response = Arguments.createArray()
            try {
                val mmkv = MMKV.defaultMMKV()
                for (i in 0 until keys.size()) {
                    val key = keys.getString(i)
                    // A missing key yields a null value, so every requested key still gets a [key,
                    // value] pair, in request order.
                    val value = mmkv.decodeString(key)

                    val result = Arguments.createArray()
                    result.pushString(key)
                    result.pushString(value)
                    response.pushArray(result)
                }
                mMMKVAsyncStorageModuleListener?.endListener(System.currentTimeMillis())
                callback.invoke(null, response)
            } catch (e: Exception) {
                callback.invoke(getError(null, e.message ?: ""), null)
            }
        }
    }

    @ReactMethod
    open fun multiSet(
        keyValueArray: ReadableArray,
        callback: Callback,
    ) {
        // An empty batch is rejected before any background work, and only the error argument is
        // passed.
        if (keyValueArray.size() == 0) {
            callback.invoke(getInvalidKeyError(null))
            return
        }
        BGThreadUtil.post {
            mMMKVAsyncStorageModuleListener?.startListener(System.currentTimeMillis())
            var error: WritableMap? = null
            try {
                val mmkv = MMKV.defaultMMKV()
                for (i in 0 until keyValueArray.size()) {
                    val keyValue = keyValueArray.getArray(i)
                    // A malformed pair records an error but the loop goes on. Later valid pairs
                    // are still written, and the callback reports only the last error seen.
                    when {
                        keyValue == null || keyValue.size() != 2 -> {
                            error = getInvalidValueError(null)
                        }
                        keyValue.getString(0) == null -> {
                            error = getInvalidKeyError(null)
                        }
                        keyValue.getString(1) == null -> {
                            error = getInvalidValueError(null)
                        }
                        else ->
                            mmkv.encode(
                                keyValue.getString(0),
                                keyValue.getString(1),
                            )
                    }
                }
            } catch (ex: Exception) {
                // An exception ends the loop, so pairs after the failing one are not written,
                // while earlier ones stay stored.
                error = getError(null, ex.message ?: "")
            }

            if (error != null) {
                callback.invoke(error)
            } else {
                mMMKVAsyncStorageModuleListener?.endListener(System.currentTimeMillis())
                callback.invoke()
            }
        }
    }

    @ReactMethod
    open fun multiMerge(
        keyValueArray: ReadableArray,
        callback: Callback,
    ) {
        // Unlike multiSet there is no empty-batch check; an empty array simply calls back with no
        // error.
        BGThreadUtil.post {
            mMMKVAsyncStorageModuleListener?.startListener(System.currentTimeMillis())
            var error: WritableMap? = null
            val mmkv = MMKV.defaultMMKV()
            try {
                for (i in 0 until keyValueArray.size()) {
                    val keyValue = keyValueArray.getArray(i)
                    // Validation matches multiSet. Each valid pair stores its new JSON merged into
                    // the stored value. A parse failure in getMergedVal jumps to the catch and
                    // skips the remaining pairs.
                    when {
                        keyValue == null || keyValue.size() != 2 -> {
                            error = getInvalidValueError(null)
                        }
                        keyValue.getString(0) == null -> {
                            error = getInvalidKeyError(null)
                        }
                        keyValue.getString(1) == null -> {
                            error = getInvalidValueError(null)
                        }
                        else ->
                            mmkv.encode(
                                keyValue.getString(0),
                                getMergedVal(keyValue.getString(0).toString(), keyValue.getString(1).toString()),
                            )
                    }
                }
            } catch (e: Exception) {
                error = getError(null, e.message ?: "")
            }

            if (error != null) {
                callback.invoke(error)
            } else {
                mMMKVAsyncStorageModuleListener?.endListener(System.currentTimeMillis())
                callback.invoke()
            }
        }
    }

    @ReactMethod
    open fun multiRemove(
        keys: ReadableArray,
        callback: Callback,
    ) {
        // An empty key list is rejected up front with an invalid-value error.
        if (keys.size() == 0) {
            callback.invoke(getInvalidValueError(null))
            return
        }
        BGThreadUtil.post {
            mMMKVAsyncStorageModuleListener?.startListener(System.currentTimeMillis())
            var error: WritableMap? = null
            try {
                val mmkv = MMKV.defaultMMKV()
                for (i in 0 until keys.size()) {
                    val key = keys.getString(i)
                    mmkv.remove(key)
                }
            } catch (ex: Exception) {
                error = getError(null, ex.message ?: "")
            }

            if (error != null) {
                callback.invoke(error)
            } else {
                mMMKVAsyncStorageModuleListener?.endListener(System.currentTimeMillis())
                callback.invoke()
            }
        }
    }

    @ReactMethod
    open fun clear(callback: Callback) {
        BGThreadUtil.post {
            mMMKVAsyncStorageModuleListener?.startListener(System.currentTimeMillis())
            try {
                val mmkv = MMKV.defaultMMKV()
                // Removes every key in the default MMKV instance, not only those written through
                // this module.
                mmkv.clearAll()
                mMMKVAsyncStorageModuleListener?.endListener(System.currentTimeMillis())
                callback.invoke()
            } catch (ex: Exception) {
                callback.invoke(getError(null, ex.message ?: ""))
            }
        }
    }

    /**
     * Called through ModuleDataCleaner.Cleanable; failures are only logged, never reported back.
     */
    override fun clearSensitiveData() {
        // Don't run on main thread
        BGThreadUtil.post(ClearSensitiveDataTask())
    }

    /**
     * Nested, not inner, so it reaches the companion's clearSensitiveDataNow rather than any
     * module instance.
     */
    private class ClearSensitiveDataTask : Runnable {
        override fun run() {
            clearSensitiveDataNow()
        }
    }

    @ReactMethod
    open fun getAllKeys(callback: Callback) {
        BGThreadUtil.post {
            mMMKVAsyncStorageModuleListener?.startListener(System.currentTimeMillis())
            val keys = Arguments.createArray()
            try {
                val mmkv = MMKV.defaultMMKV()
                // A null key set makes !! throw, and the catch turns that into an error callback.
                val keySet = mmkv.allKeys()!!
                for (key in keySet) {
                    keys.pushString(key)
                }
                mMMKVAsyncStorageModuleListener?.endListener(System.currentTimeMillis())
                callback.invoke(null, keys)
            } catch (ex: Exception) {
                callback.invoke(getError(null, ex.message ?: ""), null)
            }
        }
    }

    interface MMKVAsyncStorageModuleListener {
        fun startListener(startReq: Long)

        fun endListener(endReq: Long)
    }

    companion object {
        const val TAG = "MMKVAsyncStorageModule"

        /**
         * Runs on the caller's thread and logs instead of throwing.
         */
        internal fun clearSensitiveDataNow() {
            try {
                MMKV.defaultMMKV().clearAll()
            } catch (e: Exception) {
                DevConfig.logError(TAG, "Unable to clear sensitive data ${e.message}")
            }
        }
    }

    /**
     * Wipes the whole default instance only when MMKV's totalSize() reaches the threshold. For
     * example, a threshold of 0 always clears, while a store smaller than the threshold is left
     * untouched.
     */
    fun clearStorage(tempThresholdSize: Long) {
        BGThreadUtil.post {
            try {
                val mmkv = MMKV.defaultMMKV()
                if (mmkv.totalSize() >= tempThresholdSize) {
                    mmkv.clearAll()
                }
            } catch (e: Exception) {
                DevConfig.logError(TAG, "Failed to clear storage ${e.message}")
            }
        }
    }
}
