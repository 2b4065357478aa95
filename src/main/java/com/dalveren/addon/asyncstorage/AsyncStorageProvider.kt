package com.dalveren.addon.asyncstorage

import com.facebook.react.bridge.Callback
import com.facebook.react.bridge.ReadableArray
import com.tencent.mmkv.MMKV

/** The storage behind the add-on's AsyncSQLiteDBStorage module; each call answers through its callback. */
interface AsyncStorageProvider {
    fun multiGet(keys: ReadableArray?, callback: Callback)

    fun multiSet(keyValueArray: ReadableArray, callback: Callback)

    fun clear(callback: Callback)

    fun getAllKeys(promise: Callback)

    fun multiRemove(keys: ReadableArray, callback: Callback)

    fun multiMerge(keys: ReadableArray, callback: Callback)

    fun clearSensitiveData()

    /** Copies every string of the given MMKV store into this storage. */
    fun migrateMmkvData(mmkv: MMKV)
}
