/*
 * React Native module named GAPFBManager that exposes PfbManager's download, loaded-state and set
 * operations to JavaScript. Each method wraps its promise in a PromiseResolver and reports caught
 * exceptions as resolved error results rather than rejections. downloadPFB parses the JSON request
 * and leaves the answer to PfbDownloadCallback once the download ends. getLoadedPFB and setPFB
 * resolve before they return.
 */
package com.dalveren.addon.pfbmanager.bridge.react

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.module.annotations.ReactModule
import com.dalveren.addon.common.BridgeResultPayload
import com.dalveren.addon.common.CommonResult
import com.dalveren.addon.pfbmanager.PfbManager
import com.dalveren.addon.pfbmanager.proto.PfbDownloadRequest
import com.dalveren.addon.pfbmanager.proto.PfbLoadedResponse
import com.dalveren.addon.pfbmanager.proto.PfbSetRequest
import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver
import com.dalveren.rncompat.compat.CompatReactContext
import com.dalveren.rncompat.compat.CompatReactContextBaseJavaModule

@ReactModule(name = RNPfbManagerModule.NAME)
class RNPfbManagerModule(
    reactContext: CompatReactContext,
    private val pfbManager: PfbManager,
) : CompatReactContextBaseJavaModule(reactContext) {

    override fun getName(): String {
        return NAME
    }

    /**
     * reactTag is accepted but not read.
     */
    @ReactMethod
    fun downloadPFB(reactTag: Int, request: String?, promise: Promise) {
        val promiseResolver = PromiseResolver<CommonResult<BridgeResultPayload>>(promise)
        try {
            val pfbRequest = BridgeResultPayload.fromJson(request, PfbDownloadRequest::class.java)
            // If parsing yields null, no download starts and this method resolves nothing.
            pfbRequest?.let {
                // currentActivity may be null here and is passed on unchanged.
                pfbManager.download(currentActivity, pfbRequest.url, PfbDownloadCallback(promiseResolver))
            }
        } catch (e: Exception) {
            promiseResolver.resolve(CommonResult.error(e.message ?: ""))
        }
    }

    /**
     * The request string is not read; the answer only reflects pfbManager.getLoadedPfb().
     */
    @ReactMethod
    fun getLoadedPFB(request: String?, promise: Promise) {
        val promiseResolver = PromiseResolver<CommonResult<PfbLoadedResponse>>(promise)
        try {
            promiseResolver.resolve(
                CommonResult.success(
                    PfbLoadedResponse(pfbManager.getLoadedPfb()),
                ),
            )
        } catch (e: Exception) {
            promiseResolver.resolve(CommonResult.error(e.message ?: ""))
        }
    }

    @ReactMethod
    fun setPFB(request: String?, promise: Promise) {
        val promiseResolver = PromiseResolver<CommonResult<BridgeResultPayload>>(promise)
        try {
            val loadRequest = BridgeResultPayload.fromJson(request, PfbSetRequest::class.java)
            loadRequest?.let {
                pfbManager.setPfb(it.key, it.value)
            }
            // Success is resolved even when parsing gave null and setPfb was skipped, because it
            // sits outside the let.
            promiseResolver.resolve(CommonResult.success())
        } catch (e: Exception) {
            promiseResolver.resolve(CommonResult.error(e.message ?: ""))
        }
    }

    companion object {
        /**
         * Shared by the annotation and getName, so the JavaScript side sees a single module name.
         */
        const val NAME = "GAPFBManager"
    }
}
