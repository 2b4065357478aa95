/*
 * Lets JavaScript turn an image path into its cache URL through ImageCacheUtil, wrapping the URL
 * in CacheUrlResult inside an addon CommonResult.
 */
package com.dalveren.app.react.modules.app.imageloader

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.module.annotations.ReactModule
import com.dalveren.addon.common.CommonResult as AddonResponse
import com.dalveren.app.util.ImageCacheUtil
import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver

@ReactModule(name = ImageLoaderUtilModule.NAME)
class ImageLoaderUtilModule(reactContext: ReactApplicationContext) :
    ReactContextBaseJavaModule(reactContext) {

    companion object {
        const val NAME = "ImageLoaderModule"
    }

    override fun getName(): String {
        return NAME
    }

    @ReactMethod
    fun getCacheUrl(path: String, promise: Promise) {
        val resolver = PromiseResolver<AddonResponse<*>>(promise)
        // The lookup runs on the bridge call thread. Any Exception becomes an error response
        // carrying its message, or a fixed text when the message is null, so the promise is
        // resolved rather than rejected.
        try {
            resolver.resolve(AddonResponse.success(CacheUrlResult(ImageCacheUtil.getCacheUrl(path))))
        } catch (e: Exception) {
            resolver.resolve(AddonResponse.error(e.message?:"Can' get cache url"))
        }
    }
}
