package com.dalveren.react.sdk.bridge.modules.app.storage

import com.facebook.react.bridge.Callback
import com.facebook.react.bridge.ReadableArray

/**
 * Where the MMKV storage module mirrors its writes: a second async storage, when one is set.
 */
object RNStorageManager {
    @JvmStatic
    var iAsyncStorage: IAsyncStorage? = null

    interface IAsyncStorage {
        fun multiSet(keyValueArray: ReadableArray, callback: Callback)
    }
}
