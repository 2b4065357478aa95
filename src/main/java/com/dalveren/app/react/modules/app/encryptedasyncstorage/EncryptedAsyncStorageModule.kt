/*
 * React Native module for a key-value store backed by a dedicated MMKV instance, with get, set and
 * remove each taking a JSON request string. Keys go through SecurityUtils.encryptKey before any
 * lookup. Values are encrypted on set and decrypted on get, so only transformed data reaches MMKV.
 * Each call resolves its promise through PromiseResolver.
 */
package com.dalveren.app.react.modules.app.encryptedasyncstorage

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.module.annotations.ReactModule
import com.dalveren.app.security.SecurityUtils
import com.dalveren.app.web.WebRegister
import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver
import com.dalveren.react.sdk.bridge.protocol.DataResponse
import com.tencent.mmkv.MMKV

@ReactModule(
    name = EncryptedAsyncStorageModule.NAME,
)
class EncryptedAsyncStorageModule(context: ReactApplicationContext) :
    ReactContextBaseJavaModule(context) {
    companion object {
        const val NAME = "GAEncryptedAsyncStorage"
    }

    /**
     * One fixed store ID, so every instance of this module reads and writes the same data.
     */
    private val mmkv = MMKV.mmkvWithID("rn_encrypted_async_storage")
    override fun getName(): String = NAME

    @ReactMethod
    fun get(data: String, promise: Promise) {
        val r = WebRegister.fromJson(data, GetRequest::class.java)
        // get and remove find an entry only when encryptKey maps the plain key to the same stored
        // key that set produced.
        val key = SecurityUtils.encryptKey(r.key)
        val encryptedValue = mmkv.decodeString(key)
        // The fallback covers both a missing entry and a null decryption result, so JS receives an
        // empty string and cannot tell an absent key from a stored empty value.
        val value = encryptedValue?.let {
            SecurityUtils.decryptValue(it)
        } ?: ""

        PromiseResolver(promise).resolve(
            GetResponse(
                value = value,
            ),
        )
    }

    @ReactMethod
    fun remove(data: String, promise: Promise) {
        val r = WebRegister.fromJson(data, RemoveRequest::class.java)
        val key = SecurityUtils.encryptKey(r.key)
        // Removing a key that is not present still resolves as a success.
        mmkv.removeValueForKey(key)

        PromiseResolver(promise).resolve(DataResponse.success())
    }

    @ReactMethod
    fun set(data: String, promise: Promise) {
        val r = WebRegister.fromJson(data, SetRequest::class.java)
        val key = SecurityUtils.encryptKey(r.key)
        val value = SecurityUtils.encryptValue(r.value)
        // Writing an existing key overwrites its encrypted value.
        mmkv.encode(key, value)

        PromiseResolver(promise).resolve(DataResponse.success())
    }
}
