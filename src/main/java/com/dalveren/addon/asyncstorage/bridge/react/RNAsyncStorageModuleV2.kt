package com.dalveren.addon.asyncstorage.bridge.react

import com.facebook.react.bridge.Callback
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableArray
import com.facebook.react.module.annotations.ReactModule
import com.facebook.shopee.react.bridge.ReactApplicationContext
import com.facebook.shopee.react.bridge.ReactContextBaseJavaModule
import com.facebook.shopee.react.modules.common.ModuleDataCleaner
import com.dalveren.addon.asyncstorage.AsyncStorageProviderV2

/**
 * JavaScript sees this under the same name as RNAsyncStorageModule. It is built on the
 * com.facebook.shopee.react bridge classes and AsyncStorageProviderV2 rather than the
 * com.facebook.react ones.
 */
@ReactModule(name = RNAsyncStorageModuleV2.NAME)
open class RNAsyncStorageModuleV2(
    reactContext: ReactApplicationContext,
    private val mProvider: AsyncStorageProviderV2
) : ReactContextBaseJavaModule(reactContext), ModuleDataCleaner.Cleanable {

    override fun getName(): String {
        return NAME
    }

    /**
     * Clears any potentially sensitive data.
     */
    override fun clearSensitiveData() {
        mProvider.clearSensitiveData()
    }

    /**
     * Returning true lets this module replace one already registered under NAME, such as
     * RNAsyncStorageModule, instead of raising a name conflict.
     */
    override fun canOverrideExistingModule(): Boolean {
        return true
    }

    /**
     * Given an array of keys, this returns the stored (key, value) pairs.
     */
    @ReactMethod
    open fun multiGet(keys: ReadableArray?, callback: Callback) {
        // Every bridge method forwards to the provider unchanged, and the provider decides when
        // the callback is invoked.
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
        /**
         * This is the string JavaScript uses. It is shared with RNAsyncStorageModule's hard-coded
         * name.
         */
        const val NAME = "AsyncSQLiteDBStorage"
        const val TAG = "RNAsyncStorageModule"
    }
}
