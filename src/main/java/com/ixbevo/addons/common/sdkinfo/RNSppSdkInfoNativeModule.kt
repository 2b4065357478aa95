/*
 * React Native module that exposes the SDK's intercept host list and version to JavaScript in two
 * ways: as module constants and through a promise-based call. Each path reads the hosts while
 * holding a lock on the SDK manager instance. If that read throws, the error is logged and an
 * empty list is used instead.
 */
package com.ixbevo.addons.common.sdkinfo

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.module.annotations.ReactModule
import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver
import com.dalveren.sz.szthreadkit.ThreadKitLogger
import com.ixbevo.addons.common.sdkinfo.proto.SdkInfo
import com.ixbevo.basesdk.BaseSdkManager
import com.ixbevo.basesdk.util.SdkVersionUtil

@ReactModule(name = "SPPSDKInfo")
class RNSppSdkInfoNativeModule constructor(reactContext: ReactApplicationContext) :
    ReactContextBaseJavaModule(reactContext) {
    override fun getName(): String {
        return NAME
    }

    companion object {
        private const val TAG = "RNSppSdkInfoNativeModule"
        const val NAME = "SPPSDKInfo"
    }

    /**
     * Built when the bridge asks for constants, so these hosts are a snapshot; getSDKInfo reads
     * the list again on every call.
     */
    override fun getConstants(): MutableMap<String, Any?> {
        val hosts = runCatching {
            // Holding the manager instance's monitor serialises this read with any other code
            // synchronised on the same object.
            synchronized(BaseSdkManager.instance) {
                BaseSdkManager.interceptHosts
            }
        }.getOrElse {
            ThreadKitLogger.error(TAG, "get intercept hosts error. ", it)
            emptyList<String>()
        }
        ThreadKitLogger.info(TAG, "interceptorHosts inject constants ---> $hosts")

        return mutableMapOf<String, Any?>(
            "interceptDomainList" to hosts,
            "version" to SdkVersionUtil.getVersion("", 2)
        )
    }

    @ReactMethod
    fun getSDKInfo(promise: Promise) {
        val hosts = runCatching {
            synchronized(BaseSdkManager.instance) {
                BaseSdkManager.interceptHosts
            }
        }.getOrElse {
            ThreadKitLogger.error(TAG, "get intercept hosts error. ", it)
            emptyList<String>()
        }
        // Uses the same host list and version pair as the constants, wrapped in SdkInfo and
        // resolved through PromiseResolver.
        val response = SdkInfo(
            hosts,
            SdkVersionUtil.getVersion("", 2)
        )
        ThreadKitLogger.info(TAG, "[getSDKInfo]  result -> $response")
        PromiseResolver<SdkInfo>(promise).resolve(response)
    }
}
