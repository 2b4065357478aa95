/*
 * Bridges a zero-tap listener to React Native. listenZeroTap takes the context from the lifecycle
 * helper's host and registers a ZeroTapCallback with ZeroTapManager under the helper's
 * ZERO_TAP_KEY. The promise then resolves when the manager reports success or an error. initHelper
 * builds the helper from the host that the base class supplies.
 */
package com.dalveren.addon.wacodelistener.bridge.react

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.module.annotations.ReactModule
import com.dalveren.addon.common.CommonResult
import com.dalveren.addon.wacodelistener.impl.ZeroTapManager
import com.dalveren.addon.wacodelistener.proto.ZeroTapResponse
import com.dalveren.react.sdk.activity.IReactHost
import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver
import com.dalveren.react.sdk.bridge.modules.base.ReactBaseLifecycleModule

@ReactModule(name = RnWaCodeListenerModule.NAME)
class RnWaCodeListenerModule(context: ReactApplicationContext) :
    ReactBaseLifecycleModule<WaCodeListenerHelper>(context) {

    override fun initHelper(host: IReactHost?): WaCodeListenerHelper {
        return WaCodeListenerHelper(host)
    }

    @ReactMethod
    @Suppress("unused")
    fun listenZeroTap(promise: Promise) {
        val resolver = PromiseResolver<CommonResult<ZeroTapResponse>>(promise)
        try {
            val listener = ZeroTapCallback(resolver)
            // helper!! throws if the base class has not created a helper yet, and the catch below
            // resolves that as an exception result. A missing host or context instead resolves
            // error code 1 through the listener.
            val context = helper!!.host?.context
            if (context == null) {
                listener.onError(1, "Host is not valid")
                return
            }
            ZeroTapManager.listen(context, WaCodeListenerHelper.ZERO_TAP_KEY, listener)
        } catch (throwable: Throwable) {
            // A null exception message becomes an empty string.
            resolver.resolve(CommonResult.exception(throwable.message ?: ""))
        }
    }

    override fun getName(): String = NAME

    companion object {
        const val NAME = "WACodeListener"
    }
}
