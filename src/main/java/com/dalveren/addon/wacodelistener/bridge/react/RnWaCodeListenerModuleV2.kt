/*
 * This is the V2 counterpart of RnWaCodeListenerModule and uses the sdkv2 base module and
 * PromiseResolverV2. listenZeroTap reads the context from the helper's host and registers a
 * ZeroTapCallbackV2 with ZeroTapManager under WaCodeListenerHelperV2.ZERO_TAP_KEY. A missing
 * context resolves error code 1, and any thrown Throwable resolves an exception result.
 */
package com.dalveren.addon.wacodelistener.bridge.react

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.module.annotations.ReactModule
import com.facebook.shopee.react.bridge.ReactApplicationContext
import com.dalveren.addon.common.CommonResult
import com.dalveren.addon.wacodelistener.impl.ZeroTapManager
import com.dalveren.addon.wacodelistener.proto.ZeroTapResponse
import com.dalveren.react.sdk.activity.IReactHost
import com.dalveren.react.sdkv2.bridge.modules.base.PromiseResolverV2
import com.dalveren.react.sdkv2.bridge.modules.base.ReactBaseLifecycleModule

/**
 * This module registers under the same JavaScript name as RnWaCodeListenerModule. The literal here
 * must match the one returned by getName.
 */
@ReactModule(name = "WACodeListener")
class RnWaCodeListenerModuleV2(context: ReactApplicationContext) :
    ReactBaseLifecycleModule<WaCodeListenerHelperV2>(context) {

    override fun initHelper(host: IReactHost?): WaCodeListenerHelperV2 {
        return WaCodeListenerHelperV2(host)
    }

    @ReactMethod
    @Suppress("unused")
    fun listenZeroTap(promise: Promise) {
        val resolver = PromiseResolverV2<CommonResult<ZeroTapResponse>>(promise)
        try {
            val listener = ZeroTapCallbackV2(resolver)
            // The !! throws when no helper has been created. That Throwable is caught below rather
            // than escaping the bridge call.
            val context = helper!!.host?.context
            if (context == null) {
                listener.onError(1, "Host is not valid")
                return
            }
            ZeroTapManager.listen(context, WaCodeListenerHelperV2.ZERO_TAP_KEY, listener)
        } catch (throwable: Throwable) {
            resolver.resolve(CommonResult.exception(throwable.message ?: ""))
        }
    }

    override fun getName(): String = "WACodeListener"
}
