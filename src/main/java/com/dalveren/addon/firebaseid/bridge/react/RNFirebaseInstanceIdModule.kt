/*
 * Exposes instance-id lookup to React Native under the module name GAFirebaseInstanceID. Each
 * JavaScript call wraps its promise in a resolver, wraps that in an InstanceIdCallback and hands
 * it to the injected provider, so the promise is settled only when the provider invokes that
 * callback.
 */
package com.dalveren.addon.firebaseid.bridge.react

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.module.annotations.ReactModule
import com.dalveren.addon.common.CommonResult
import com.dalveren.addon.firebaseid.InstanceIdProvider
import com.dalveren.addon.firebaseid.proto.InstanceIdInfo
import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver
import com.dalveren.rncompat.compat.CompatReactContext
import com.dalveren.rncompat.compat.CompatReactContextBaseJavaModule

@ReactModule(name = RNFirebaseInstanceIdModule.NAME)
class RNFirebaseInstanceIdModule(
    context: CompatReactContext,
    private val provider: InstanceIdProvider
) : CompatReactContextBaseJavaModule(context) {

    @ReactMethod
    fun getInstanceID(senderID: String, promise: Promise) {
        val promiseResolver = PromiseResolver<CommonResult<InstanceIdInfo>>(promise)
        // This method does not resolve the promise itself; the result arrives solely through the
        // callback passed here.
        provider.requestInstanceId(InstanceIdCallback(promiseResolver))
    }

    override fun getName(): String {
        return NAME
    }

    companion object {
        const val NAME = "GAFirebaseInstanceID"
    }
}
