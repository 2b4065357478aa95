package com.dalveren.addon.asyncstorage.bridge.react

import com.facebook.react.bridge.Callback
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableArray
import com.facebook.react.module.annotations.ReactModule
import com.facebook.react.modules.common.ModuleDataCleaner
import com.dalveren.addon.asyncstorage.AsyncStorageProvider

/**
 * "AsyncSQLiteDBStorage" is also the name RNAsyncStorageModuleV2 registers under. This class
 * repeats the literal in getName instead of sharing a constant, so both must be changed together.
 */
@ReactModule(name = "AsyncSQLiteDBStorage")
open class RNAsyncStorageModule(
    reactContext: ReactApplicationContext,
    private val mProvider: AsyncStorageProvider
) : ReactContextBaseJavaModule(reactContext), ModuleDataCleaner.Cleanable {
    override fun getName(): String {
        return "AsyncSQLiteDBStorage"
    }

    /**
     * Clears any potentially sensitive data.
     */
    override fun clearSensitiveData() {
        mProvider.clearSensitiveData()
    }

    /**
     * Returning true lets this module replace a native module already registered under the same
     * name, instead of raising a name conflict.
     */
    override fun canOverrideExistingModule(): Boolean {
        return true
    }

    /**
     * Given an array of keys, this returns the stored (key, value) pairs.
     */
    @ReactMethod
    open fun multiGet(keys: ReadableArray?, callback: Callback) {
        // The callback is handed straight to the provider, which decides when it is invoked.
        mProvider.multiGet(keys, callback)
    }

    /**
     * Inserts multiple (key, value) pairs.
     */
    @ReactMethod
    open fun multiSet(keyValueArray: ReadableArray, callback: Callback) {
        mProvider.multiSet(keyValueArray, callback)
    }

    /**
     * Removes all keys within the key-value store.
     */
    @ReactMethod
    open fun clear(callback: Callback) {
        mProvider.clear(callback)
    }

    /**
     * Returns an array with all of the keys within the database.
     */
    @ReactMethod
    open fun getAllKeys(callback: Callback) {
        mProvider.getAllKeys(callback)
    }

    /**
     * Given an array of keys, this removes the pairs from the key-value store.
     */
    @ReactMethod
    open fun multiRemove(keys: ReadableArray, callback: Callback) {
        mProvider.multiRemove(keys, callback)
    }

    @ReactMethod
    open fun multiMerge(keys: ReadableArray, callback: Callback) {
        mProvider.multiMerge(keys, callback)
    }

    companion object {
        const val TAG = "RNAsyncStorageModule"
    }
}
