/*
 * Exposes update-info lookup and update triggering to JavaScript as the React module
 * GAInAppUpdate. An update service is built from the factory with the react context at
 * construction, and initHelper may rebuild it from the host's context before wrapping it in the
 * helper module. Each method calls the helper's update service with a callback that resolves the
 * PromiseResolver, and any thrown exception resolves an unknown error result.
 */
package com.dalveren.addon.inappupdate.bridge.react

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.module.annotations.ReactModule
import com.dalveren.addon.common.BridgeResultPayload
import com.dalveren.addon.common.CommonResult
import com.dalveren.addon.inappupdate.InAppUpdateService
import com.dalveren.addon.inappupdate.proto.UpdateRequest
import com.dalveren.react.sdk.activity.IReactHost
import com.dalveren.react.sdk.bridge.modules.base.CompatReactBaseModule
import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver
import com.dalveren.rncompat.compat.CompatReactContext

@ReactModule(name = RNInAppUpdateModule.NAME)
class RNInAppUpdateModule(
    reactContext: CompatReactContext,
    private val factory: InAppUpdateService.UpdateProviderFactory
) : CompatReactBaseModule<InAppUpdateModule>(reactContext) {
    private var provider: InAppUpdateService = factory.init(reactContext)

    @ReactMethod
    fun getAvailableUpdateInfo(payload: String?, promise: Promise) {
        val cmd = PromiseResolver(promise)
        try {
            // The payload is ignored here, and the info result arrives later through
            // UpdateInfoCallback.
            helper?.updateService?.fetchUpdateInfo(UpdateInfoCallback(cmd))
        } catch (ex: Exception) {
            cmd.resolve(CommonResult.unknownError())
        }
    }

    @ReactMethod
    fun triggerUpdate(tag: Int, payload: String?, promise: Promise) {
        val cmd = PromiseResolver(promise)

        if (isMatchingReactTag(tag)) {
            try {
                // Decoding goes through BridgeResultPayload, and a decoding failure resolves
                // unknownError in the catch below.
                val request = BridgeResultPayload.fromJson(payload, UpdateRequest::class.java)
                helper?.updateService?.triggerUpdate(request.updateType, request.priority, UpdateResultCallback(cmd))
            } catch (ex: Exception) {
                cmd.resolve(CommonResult.unknownError())
            }
        } else {
            cmd.resolve(CommonResult.error("Screen is not on top"))
        }
    }

    override fun getName(): String {
        return NAME
    }

    override fun initHelper(reactHost: IReactHost?): InAppUpdateModule {
        // When the host has a context, a service built from it replaces the one made at
        // construction; otherwise the construction-time service is reused.
        reactHost?.context?.let { ctx ->
            provider = factory.init(ctx)
        }
        return InAppUpdateModule(provider)
    }

    companion object {
        const val NAME = "GAInAppUpdate"
    }
}
