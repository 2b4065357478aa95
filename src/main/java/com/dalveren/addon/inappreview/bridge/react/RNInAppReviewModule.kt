/*
 * Exposes in-app review operations to JavaScript as the React module GAInAppReview. Each method
 * wraps its promise in a PromiseResolver, decodes the JSON payload into a request object, and
 * forwards it to the review service of the helper that initHelper builds from the injected
 * provider. Results return through ReviewResultCallback, which holds the resolver. Parsing and
 * service exceptions are resolved as CommonResult errors, so the JavaScript promise gets an error
 * result rather than a rejection.
 */
package com.dalveren.addon.inappreview.bridge.react

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.module.annotations.ReactModule
import com.dalveren.addon.common.CommonResult
import com.dalveren.addon.inappreview.InAppReviewProvider
import com.dalveren.addon.inappreview.proto.CanShowRequest
import com.dalveren.addon.inappreview.proto.NotifyRequest
import com.dalveren.addon.inappreview.proto.ReviewType
import com.dalveren.addon.inappreview.proto.TriggerRequest
import com.dalveren.react.sdk.activity.IReactHost
import com.dalveren.react.sdk.bridge.modules.base.CompatReactBaseModule
import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver
import com.dalveren.react.sdk.util.GsonUtil
import com.dalveren.rncompat.compat.CompatReactContext

@ReactModule(name = RNInAppReviewModule.NAME)
class RNInAppReviewModule(reactContext: CompatReactContext, private val provider: InAppReviewProvider) :
    CompatReactBaseModule<InAppReviewModule>(reactContext) {

    @ReactMethod
    fun canShowInAppReview(payload: String?, promise: Promise) {
        val cmd = PromiseResolver(promise)

        try {
            // A payload that cannot be decoded into CanShowRequest throws here and is reported as
            // an invalid request below.
            val request = GsonUtil.GSON.fromJson(payload, CanShowRequest::class.java)
            // The request type is mapped through ReviewType.fromValue before the call, and the
            // outcome reaches JavaScript through the callback, not through this method.
            helper?.reviewService?.canShowInAppReview(
                ReviewType.fromValue(request.type),
                request.forceShow,
                InAppReviewModule.ReviewResultCallback(cmd)
            )
        } catch (ex: Exception) {
            cmd.resolve(CommonResult.error("Invalid CanShowInAppReviewRequest"))
        }
    }

    @ReactMethod
    fun clearNativeStorage(payload: String?, promise: Promise) {
        val cmd = PromiseResolver(promise)
        try {
            // The payload is unused. Success is resolved only after clearStorage returns, and any
            // exception it throws becomes an error result instead.
            helper?.reviewService?.clearStorage()
            cmd.resolve(CommonResult.success())
        } catch (ex: Exception) {
            cmd.resolve(CommonResult.error("Error while clearing native storage"))
        }
    }

    @ReactMethod
    fun notifyInAppReview(payload: String?, promise: Promise) {
        val cmd = PromiseResolver(promise)

        try {
            val request = GsonUtil.GSON.fromJson(payload, NotifyRequest::class.java)
            // The third argument is fixed to false for calls from this bridge, while source and
            // metadata pass through from the request unchanged.
            helper?.reviewService?.notifyInAppReview(
                ReviewType.fromValue(request.type),
                request.source,
                false,
                request.metadata,
                InAppReviewModule.ReviewResultCallback(cmd)
            )
        } catch (ex: Exception) {
            cmd.resolve(CommonResult.error("Invalid NotifyInAppReviewRequest"))
        }
    }

    @ReactMethod
    fun triggerNativeInAppReview(tag: Int, payload: String?, promise: Promise) {
        val cmd = PromiseResolver(promise)

        // The body runs only when isMatchingReactTag accepts the caller's tag; otherwise the
        // promise resolves with the screen-not-on-top error.
        if (isMatchingReactTag(tag)) {
            try {
                val translatedRequest = GsonUtil.GSON.fromJson(payload, TriggerRequest::class.java)
                // Reading it once into a local means the null check and the service call see the
                // same activity.
                val currActivity = currentActivity

                if (currActivity == null) {
                    cmd.resolve(CommonResult.error("currentActivity is null"))
                } else {
                    // Unlike the other methods, this passes the request type as decoded, without
                    // ReviewType.fromValue.
                    helper?.reviewService?.triggerInAppReview(
                        currActivity,
                        translatedRequest.type,
                        InAppReviewModule.ReviewResultCallback(cmd)
                    )
                }
            } catch (ex: Exception) {
                cmd.resolve(CommonResult.error("Invalid TriggerInAppReviewRequest"))
            }
        } else {
            cmd.resolve(CommonResult.error("Screen is not on top"))
        }
    }

    override fun getName(): String {
        return NAME
    }

    override fun initHelper(reactHost: IReactHost?): InAppReviewModule {
        return InAppReviewModule(provider)
    }

    companion object {
        const val NAME = "GAInAppReview"
    }
}
