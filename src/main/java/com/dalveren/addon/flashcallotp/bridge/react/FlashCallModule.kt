/*
 * Exposes flash-call OTP listening to React Native as NativeFlashCall. preListen asks the helper's
 * continuation manager for a new continuation stamped with the current time and returns its id.
 * listen parses a JSON ListenRequest and registers a ListenerAdapter, so its promise settles when
 * the manager reports success or error. Both methods report any thrown failure and resolve the
 * promise with a failure result rather than rejecting it, and onHostDestroy forwards to the
 * helper's onDestroy.
 */
package com.dalveren.addon.flashcallotp.bridge.react

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.module.annotations.ReactModule
import com.dalveren.addon.common.CommonResult
import com.dalveren.addon.common.util.JsonHelper
import com.dalveren.addon.flashcallotp.impl.proxy.FlashCallProxy
import com.dalveren.addon.flashcallotp.proto.FlashCallInfo
import com.dalveren.addon.flashcallotp.proto.ListenRequest
import com.dalveren.addon.flashcallotp.proto.ListenResponse
import com.dalveren.react.sdk.activity.IReactHost
import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver
import com.dalveren.react.sdk.bridge.modules.base.ReactBaseLifecycleModule
import java.util.Date

@ReactModule(name = FlashCallModule.NAME)
class FlashCallModule(context: ReactApplicationContext) :
    ReactBaseLifecycleModule<FlashCallHelper>(context) {
    @ReactMethod
    fun listen(reactTag: Int, jsonData: String?, promise: Promise) {
        val promiseResolver = PromiseResolver<CommonResult<ListenResponse>>(promise)
        try {
            val listener =
                ListenerAdapter(promiseResolver)
            // A null parse result, a missing helper or a missing host context each throw at the !!
            // checks and end up in the catch below as a failure result.
            val request = JsonHelper.fromJson(jsonData, ListenRequest::class.java)!!
            val flashCallHelper = helper!!
            flashCallHelper.continuationManager.listen(flashCallHelper.host?.context!!, request, listener)
        } catch (t: Throwable) {
            FlashCallProxy.instance.errorReporter?.report(t, "listen")
            // The promise is resolved, not rejected, carrying the exception message, or an empty
            // string when the throwable has none.
            promiseResolver.resolve(CommonResult.failure(t.message.orEmpty()))
        }
    }

    override fun onHostDestroy() {
        helper?.onDestroy()
    }

    @ReactMethod
    fun preListen(reactTag: Int, jsonData: String?, promise: Promise) {
        val promiseResolver = PromiseResolver<CommonResult<FlashCallInfo>>(promise)
        try {
            val continuation = helper!!.continuationManager.createContinuation(Date())
            promiseResolver.resolve(CommonResult.success(FlashCallInfo(continuation.id)))
        } catch (t: Throwable) {
            FlashCallProxy.instance.errorReporter?.report(t, "preListen")
            promiseResolver.resolve(CommonResult.failure(t.message.orEmpty()))
        }
    }

    override fun initHelper(host: IReactHost?): FlashCallHelper {
        return FlashCallHelper(host)
    }

    override fun getName(): String {
        return NAME
    }

    companion object {
        const val NAME = "NativeFlashCall"
    }
}
