/*
 * Registers the same MMKV-backed storage under the RNC_AsyncSQLiteDBStorage name. Every bridge
 * method delegates to the base class, and multiSet also forwards its pairs to
 * RNStorageManager.iAsyncStorage when that is set.
 */
package com.dalveren.react.sdk.bridge.modules.app.storage

import com.facebook.react.bridge.Callback
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableArray
import com.facebook.react.module.annotations.ReactModule

@ReactModule(name = "RNC_AsyncSQLiteDBStorage")
class MMKVAsyncStorageModule2(context: ReactApplicationContext) : MMKVAsyncStorageModule(context) {

    override fun getName(): String = "RNC_AsyncSQLiteDBStorage"

    /**
     * Installs the timing listener the base class calls around each operation, replacing any
     * earlier one.
     */
    fun setMMKVAsyncStorageListener(listener: MMKVAsyncStorageModuleListener) {
        this.mMMKVAsyncStorageModuleListener = listener
    }

    @ReactMethod
    override fun multiGet(
        keys: ReadableArray?,
        callback: Callback,
    ) {
        super.multiGet(keys, callback)
    }

    @ReactMethod
    override fun multiSet(
        keyValueArray: ReadableArray,
        callback: Callback,
    ) {
        // super only posts the MMKV write to a background thread, so the forward below may run
        // before that write finishes; it receives the same pairs and callback.
        super.multiSet(keyValueArray, callback)

        // update MMKV to AsyncStorage
        RNStorageManager.iAsyncStorage?.multiSet(keyValueArray, callback)
    }

    @ReactMethod
    override fun multiMerge(
        keyValueArray: ReadableArray,
        callback: Callback,
    ) {
        super.multiMerge(keyValueArray, callback)
    }

    @ReactMethod
    override fun multiRemove(
        keys: ReadableArray,
        callback: Callback,
    ) {
        super.multiRemove(keys, callback)
    }

    @ReactMethod
    override fun clear(callback: Callback) {
        super.clear(callback)
    }

    @ReactMethod
    override fun getAllKeys(callback: Callback) {
        super.getAllKeys(callback)
    }
}
