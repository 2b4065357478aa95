/*
 * A variant of the NativeFlashCall bridge built on the V2 lifecycle base and V2 promise resolver,
 * registered under the same module name as FlashCallModule. listen follows the same path as there,
 * through ListenerAdapterV2. preListen instead converts its CommonResult with
 * NavigatorResultConverter and resolves the raw promise directly. On host destruction only the
 * continuation manager is cleared, rather than the helper being destroyed.
 */
package com.dalveren.addon.flashcallotp.bridge.react

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.module.annotations.ReactModule
import com.facebook.shopee.react.bridge.ReactApplicationContext
import com.dalveren.addon.common.CommonResult
import com.dalveren.addon.common.util.JsonHelper
import com.dalveren.addon.flashcallotp.impl.proxy.FlashCallProxy
import com.dalveren.addon.flashcallotp.proto.FlashCallInfo
import com.dalveren.addon.flashcallotp.proto.ListenRequest
import com.dalveren.addon.flashcallotp.proto.ListenResponse
import com.dalveren.navigator.util.NavigatorResultConverter
import com.dalveren.react.sdk.activity.IReactHost
import com.dalveren.react.sdkv2.bridge.modules.base.PromiseResolverV2
import com.dalveren.react.sdkv2.bridge.modules.base.ReactBaseLifecycleModule
import java.util.Date

@ReactModule(name = "NativeFlashCall")
class FlashCallModuleV2(context: ReactApplicationContext) :
    ReactBaseLifecycleModule<FlashCallHelperV2>(context) {
    @ReactMethod
    fun listen(reactTag: Int, jsonData: String?, promise: Promise) {
        val promiseResolver =
            PromiseResolverV2<CommonResult<ListenResponse>>(promise)
        try {
            val listener = ListenerAdapterV2(promiseResolver)
            val request = JsonHelper.fromJson(jsonData, ListenRequest::class.java)!!
            val flashCallHelper = helper!!
            // Any null among the parsed request, the helper or the host context throws here, and
            // the catch reports it and resolves the promise with a failure.
            flashCallHelper.continuationManager.listen(flashCallHelper.host?.context!!, request, listener)
        } catch (t: Throwable) {
            FlashCallProxy.instance.errorReporter?.report(t, "listen")
            promiseResolver.resolve(CommonResult.failure(t.message.orEmpty()))
        }
    }

    override fun onHostDestroy() {
        // Does nothing when no helper has been created yet.
        helper?.continuationManager?.clear()
    }

    @ReactMethod
    fun preListen(reactTag: Int, jsonData: String?, promise: Promise) {
        try {
            val continuation = helper!!.continuationManager.createContinuation(Date())
            val result = CommonResult.success(FlashCallInfo(continuation.id))
            // The promise is resolved directly with the converted result instead of through a
            // resolver, so success and failure both pass through the same converter.
            promise.resolve(NavigatorResultConverter.convert(result))
        } catch (t: Throwable) {
            FlashCallProxy.instance.errorReporter?.report(t, "preListen")
            promise.resolve(NavigatorResultConverter.convert(CommonResult.failure(t.message.orEmpty())))
        }
    }

    override fun initHelper(host: IReactHost?): FlashCallHelperV2 {
        return FlashCallHelperV2(host)
    }

    override fun getName(): String {
        return "NativeFlashCall"
    }
}
