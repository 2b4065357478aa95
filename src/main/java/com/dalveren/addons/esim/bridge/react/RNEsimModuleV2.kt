/*
 * Offers the same three eSIM calls as the first bridge module, built on the v2 base module and
 * resolver types. The support checks wrap the promise in a PromiseResolverV2 typed to
 * CommonResult<EsimSupportResponse> and pass it to EsimHelperV2. Installation does not use the
 * resolver; it resolves the raw promise with values passed through
 * NavigatorResultConverter.convert. The errors raised here are resolved, not rejected. They use
 * code -1 for a reactTag mismatch or a missing activity, code 1 for a missing helper or a thrown
 * exception, and EsimErrorCode.UNKNOWN's code when installation throws.
 */
package com.dalveren.addons.esim.bridge.react

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactMethod
import com.facebook.shopee.react.bridge.ReactApplicationContext
import com.dalveren.addon.common.BridgeResultPayload
import com.dalveren.addon.common.CommonResult
import com.dalveren.addons.esim.EsimErrorCode
import com.dalveren.addons.esim.EsimErrorMessages
import com.dalveren.addons.esim.EsimProvider
import com.dalveren.addons.esim.EsimResult
import com.dalveren.addons.esim.proto.EsimSupportResponse
import com.dalveren.addons.esim.proto.RequestESIMInstallRequest
import com.dalveren.navigator.util.NavigatorResultConverter
import com.dalveren.react.sdk.activity.IReactHost
import com.dalveren.react.sdkv2.bridge.modules.base.PromiseResolverV2
import com.dalveren.react.sdkv2.bridge.modules.base.ReactBaseModule

class RNEsimModuleV2(
    context: ReactApplicationContext,
    private val esimProvider: EsimProvider
) : ReactBaseModule<EsimHelperV2>(context) {

    /**
     * Only the provider is captured; the host is ignored.
     */
    override fun initHelper(host: IReactHost): EsimHelperV2 {
        return EsimHelperV2(esimProvider)
    }

    override fun getName(): String {
        return NAME
    }

    @ReactMethod
    fun checkESIMDirectInstallSupport(reactTag: Int, promise: Promise) {
        // The generic argument fixes EsimSupportResponse as the success payload, and the error
        // results below must fit the same CommonResult type.
        val resolver = PromiseResolverV2<CommonResult<EsimSupportResponse>>(promise)

        if (!isMatchingReactTag(reactTag)) {
            resolver
                .resolve(
                    CommonResult
                        .error(-1, "No matching reactTag found.")
                )
            return
        }

        try {
            val helper = getHelper()
            // Unlike the first module, a null helper is resolved directly with code 1 and the
            // fixed text instead of being thrown into the catch.
            if (helper == null) {
                resolver.resolve(CommonResult.error(1, "No helper found."))
                return
            }
            helper.checkDirectInstallSupport(resolver)
            return
        } catch (e: Exception) {
            // Anything the helper throws maps to code 1; a null message becomes an empty string.
            resolver.resolve(CommonResult.error(1, e.message ?: ""))
        }
    }

    @ReactMethod
    fun checkESIMSupport(reactTag: Int, promise: Promise) {
        val resolver = PromiseResolverV2<CommonResult<EsimSupportResponse>>(promise)

        if (!isMatchingReactTag(reactTag)) {
            resolver
                .resolve(
                    CommonResult
                        .error(-1, "No matching reactTag found.")
                )
            return
        }

        try {
            val helper = getHelper()
            // Same null-helper handling as checkESIMDirectInstallSupport, so the helper call below
            // never sees a missing helper.
            if (helper == null) {
                resolver.resolve(CommonResult.error(1, "No helper found."))
                return
            }
            helper.checkSupport(resolver)
            return
        } catch (e: Exception) {
            resolver.resolve(CommonResult.error(1, e.message ?: ""))
        }
    }

    @ReactMethod
    fun requestESIMInstall(reactTag: Int, requestJson: String?, promise: Promise) {
        // Captured once so the null check smart-casts and install receives the same activity.
        val currentActivity = currentActivity

        if (currentActivity != null) {
            if (!isMatchingReactTag(reactTag)) {
                // This method resolves the React Promise directly, so each CommonResult is first
                // converted with NavigatorResultConverter instead of going through a
                // PromiseResolverV2.
                promise.resolve(
                    NavigatorResultConverter
                        .convert(
                            CommonResult
                                .error(-1, "No matching reactTag found.")
                        )
                )
                return
            }

            // Promise.resolve returns nothing, so every branch of this try, including the catch,
            // yields Unit. Whenever an activity exists, handled is therefore non-null and the
            // method returns before the final resolve.
            val handled = try {
                // A null result from fromJson passes a null activationCode to install, leaving its
                // handling to the provider.
                val activationCode = BridgeResultPayload
                    .fromJson(requestJson, RequestESIMInstallRequest::class.java)
                    ?.activationCode
                (getHelper() ?: throw IllegalStateException("Helper not initialized.")).let { helper ->
                    when (val result = helper.esimProvider.install(currentActivity, activationCode)) {
                        is EsimResult.Success -> promise.resolve(
                            NavigatorResultConverter
                                .convert(CommonResult.success())
                        )
                        is EsimResult.Error -> promise.resolve(
                            NavigatorResultConverter
                                .convert(
                                    CommonResult
                                        .error(result.code, result.message)
                                )
                        )
                    }
                }
            } catch (e: Throwable) {
                // Catching Throwable maps parse failures, a missing helper and provider failures
                // alike to EsimErrorCode.UNKNOWN, with a message built from the throwable.
                val unknownCode = EsimErrorCode.UNKNOWN
                promise.resolve(
                    NavigatorResultConverter.convert(
                        CommonResult.error(unknownCode.code, EsimErrorMessages.messageFor(unknownCode, e))
                    )
                )
                Unit
            }

            // Without a helper the request resolves with UNKNOWN in the catch branch above.
            if (handled != null) {
                return
            }
        }

        // Reached only when currentActivity is null, in which case the reactTag is never checked.
        promise.resolve(
            NavigatorResultConverter
                .convert(CommonResult.error(-1, "No activity found."))
        )
    }

    companion object {
        const val NAME = "GAESIM"
    }
}
