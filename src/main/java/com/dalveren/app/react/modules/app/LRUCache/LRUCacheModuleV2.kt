/*
 * Exposes a key-value cache to the React Native bridge under the name "LRUCache". Each bridge
 * method parses its JSON argument with WebRegister.GSON, checks the fields, and runs the matching
 * LRUCacheStore operation on the IO scheduler. The outcome is sent back by resolving the promise
 * with a BridgeResult turned into a string. Store errors are resolved with fail code 1 or 2 rather
 * than rejected, so JS callers must inspect the result.
 */
package com.dalveren.app.react.modules.app.LRUCache

import android.text.TextUtils
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.module.annotations.ReactModule
import com.dalveren.app.react.protocol.BridgeResult
import com.dalveren.app.web.WebRegister
import com.dalveren.core.filestorage.FileStorage
import io.reactivex.schedulers.Schedulers

@ReactModule(name = "LRUCache")
class LRUCacheModuleV2(
    val reactContext: ReactApplicationContext,
    val fileStorage: FileStorage
) : ReactContextBaseJavaModule(reactContext) {

    /**
     * The store is not built until the first bridge call reads cache. That call reads cache before
     * subscribeOn, so construction runs on the calling bridge thread, not on the IO scheduler.
     */
    private val lazyCache: LRUCacheStore by lazy {
        LRUCacheStore(reactContext, fileStorage)
    }

    override fun getName() = "LRUCache"

    @ReactMethod
    fun get(data: String, promise: Promise) {
        val cacheKey = WebRegister.GSON.fromJson(
            data,
            CacheKeyRequest::class.java
        )
        // TextUtils.isEmpty treats null as empty, so a missing or blank key resolves fail(1)
        // without touching the store; this check is what makes the following key!! safe.
        if (TextUtils.isEmpty(cacheKey.key)) {
            promise.resolve(BridgeResult.fail(1).toString())
            return
        }

        // subscribeOn moves the store lookup to an IO thread, and the promise is resolved from
        // there; on success the payload is the string the store emitted.
        cache.get(cacheKey.key!!)
            .subscribeOn(Schedulers.io())
            .subscribe({ s -> promise.resolve(BridgeResult.success(s).toString()) }, {
                promise.resolve(
                    BridgeResult.fail(2).toString()
                )
            })
    }

    @ReactMethod
    fun put(data: String, promise: Promise) {
        val putRequest = WebRegister.GSON.fromJson(
            data,
            CachePutRequest::class.java
        )
        // Both key and value must be present and non-empty; unlike get, a missing field here
        // reports code 2, the same code used for a store error.
        if (TextUtils.isEmpty(putRequest.value) || TextUtils.isEmpty(putRequest.key)) {
            promise.resolve(BridgeResult.fail(2).toString())
            return
        }
        cache.put(putRequest.key!!, putRequest.value!!)
            .subscribeOn(Schedulers.io())
            .subscribe({ promise.resolve(BridgeResult.success().toString()) }, {
                promise.resolve(
                    BridgeResult.fail(2).toString()
                )
            })
    }

    @ReactMethod
    fun remove(data: String, promise: Promise) {
        val cacheKey = WebRegister.GSON.fromJson(
            data,
            CacheKeyRequest::class.java
        )
        // No emptiness check is made here, so a null or empty key goes straight to the store.
        cache.remove(cacheKey.key)
            .subscribeOn(Schedulers.io())
            .subscribe({ promise.resolve(BridgeResult.success().toString()) }, {
                promise.resolve(
                    BridgeResult.fail(1).toString()
                )
            })
    }

    @ReactMethod
    fun removeAll(data: String, promise: Promise) {
        // The data argument is ignored; the whole store is cleared.
        cache.clear()
            .subscribeOn(Schedulers.io())
            .subscribe({ promise.resolve(BridgeResult.success().toString()) }, {
                promise.resolve(
                    BridgeResult.fail(1).toString()
                )
            })
    }

    val cache: LRUCacheStore
        get() = lazyCache
}
