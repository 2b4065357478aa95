/*
 * React Native module GAEncryptedAsyncStorage that keeps string values in a dedicated MMKV
 * instance. Keys are encoded and values are encrypted through the LoginFragmentResetSpi singleton.
 * Each method parses its JSON argument into a request object with the shared Gson, then maps the
 * key the same way, so set, get and remove reach the same entry. The promise is resolved with a
 * success response, or for get with a GetResult carrying code 0.
 */
package com.dalveren.app.bridges.rn.encryptedasyncstorage

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.module.annotations.ReactModule
import com.dalveren.app.commonbiz.baseutils.react.modules.app.encryptedasyncstorage.GetRequest
import com.dalveren.app.commonbiz.baseutils.react.modules.app.encryptedasyncstorage.GetResult
import com.dalveren.app.commonbiz.baseutils.react.modules.app.encryptedasyncstorage.RemoveRequest
import com.dalveren.app.commonbiz.baseutils.react.modules.app.encryptedasyncstorage.StagingConfig
import com.dalveren.app.infra.GsonProvider
import com.dalveren.app.infra.storage.security.LoginFragmentResetSpi
import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver
import com.dalveren.react.sdk.bridge.protocol.DataResponse
import com.dalveren.rncompat.compat.CompatReactContext
import com.dalveren.rncompat.compat.CompatReactContextBaseJavaModule
import com.tencent.mmkv.MMKV

@ReactModule(name = EncryptedAsyncStorageModule.NAME)
class EncryptedAsyncStorageModule(reactContext: CompatReactContext): CompatReactContextBaseJavaModule(reactContext) {

    companion object {
        const val NAME = "GAEncryptedAsyncStorage"
    }

    /**
     * Opened under a fixed ID, so every module instance reads and writes the same stored data.
     */
    private val mmkv: MMKV = MMKV.mmkvWithID("rn_encrypted_async_storage")

    override fun getName(): String {
        return NAME
    }

    @ReactMethod
    fun set(key: String, promise: Promise) {
        // The parameter named key holds the whole JSON request; the stored key and value are read
        // from the parsed StagingConfig.
        val params = GsonProvider.getGson().f(key, StagingConfig::class.java)
        val keyForSaver = LoginFragmentResetSpi.getInstance()?.encodeKey(params.key())
        val valueForSaver = LoginFragmentResetSpi.getInstance()?.encrypt(params.value())
        mmkv.encode(keyForSaver, valueForSaver)
        PromiseResolver(promise).resolve(DataResponse.success())
    }

    @ReactMethod
    fun get(key: String, promise: Promise) {
        val params = GsonProvider.getGson().f(key, GetRequest::class.java)
        val keyForSaver = LoginFragmentResetSpi.getInstance()?.encodeKey(params.key())
        val valueForSaver: String?
        val encryptString = mmkv.decodeString(keyForSaver)
        // A missing entry reads as an empty string rather than null.
        if (encryptString != null) {
            valueForSaver = LoginFragmentResetSpi.getInstance()?.decrypt(encryptString)
        } else {
            valueForSaver = ""
        }

        // Code 0 is returned for both a found value and a missing one, so a stored empty string
        // cannot be told apart from an absent key.
        PromiseResolver(promise).resolve(GetResult(0, valueForSaver!!))
    }

    @ReactMethod
    fun remove(key: String, promise: Promise) {
        val params = GsonProvider.getGson().f(key, RemoveRequest::class.java)
        val keyForSaver = LoginFragmentResetSpi.getInstance()?.encodeKey(params.key())
        // Removing an absent key still resolves with success.
        mmkv.removeValueForKey(keyForSaver)
        PromiseResolver(promise).resolve(DataResponse.success())
    }
}
