/*
 * Builds the error maps the storage module passes to React Native callbacks; each has a message,
 * plus a key entry only when a non-null key is given.
 */
package com.dalveren.react.sdk.bridge.modules.app.storage

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.WritableMap

object MMKVAsyncStorageErrorUtil {
    fun getError(
        key: String?,
        errorMessage: String,
    ): WritableMap {
        val error = Arguments.createMap()
        error.putString("message", errorMessage)
        if (key != null) {
            error.putString("key", key)
        }
        return error
    }

    fun getInvalidKeyError(key: String?): WritableMap {
        return getError(key, "Invalid key")
    }

    fun getInvalidValueError(key: String?): WritableMap {
        return getError(key, "Invalid Value")
    }
}
