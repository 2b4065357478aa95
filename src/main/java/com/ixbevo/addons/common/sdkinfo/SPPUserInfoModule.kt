/*
 * React Native module that returns the current account's user ID to JavaScript as a BridgeResult.
 * Success gives code 0 and an empty message; a failed lookup gives code 1 with the exception
 * message. The UID comes through a callback from a provider created together with the module.
 */
package com.ixbevo.addons.common.sdkinfo

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.module.annotations.ReactModule
import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver
import com.dalveren.sz.szthreadkit.ThreadKitLogger
import com.ixbevo.addons.common.sdkinfo.proto.AccountInfo
import com.ixbevo.addons.common.sdkinfo.proto.BridgeResult
import com.ixbevo.addons.common.sdkinfo.provider.UserInfoProvider

@ReactModule(name = SPPUserInfoModule.NAME)
class SPPUserInfoModule constructor(reactContext: ReactApplicationContext) :
    ReactContextBaseJavaModule(reactContext) {

    companion object {
        private const val TAG = "SPPUserInfoModule"
        const val NAME = "SPPUserInfo"
    }

    override fun getName(): String {
        return NAME
    }

    val provider = UserInfoProvider()

    @ReactMethod
    fun getAccountInfo(params: String, promise: Promise) {
        // params is only logged; it has no effect on the lookup.
        ThreadKitLogger.info(TAG, "[getAccountInfo] params: $params")
        val resolver = PromiseResolver<BridgeResult>(promise)
        try {
            provider.fetchUid { uid ->
                val builder = AccountInfo.Builder()
                builder.userID = uid
                resolver.resolve(BridgeResult(0, "", AccountInfo(builder)))
            }
        } catch (e: Exception) {
            // Only exceptions thrown while fetchUid itself runs reach this handler, and the result
            // then carries no account info.
            resolver.resolve(BridgeResult(1, e.message, null))
        }
    }
}
