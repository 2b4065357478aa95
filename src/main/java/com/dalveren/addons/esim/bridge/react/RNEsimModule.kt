/*
 * Exposes eSIM support checks and eSIM installation to React Native JavaScript, using a helper
 * that wraps the injected EsimProvider. Each call first checks the caller's reactTag with
 * isMatchingReactTag. A mismatch resolves an error with code -1 instead of rejecting the promise.
 * The two support checks hand a PromiseResolver to the helper. Installation calls the provider
 * through the helper, passing the current activity.
 */
package com.dalveren.addons.esim.bridge.react

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.module.annotations.ReactModule
import com.dalveren.addon.common.BridgeResultPayload
import com.dalveren.addon.common.CommonResult
import com.dalveren.addons.esim.EsimErrorCode
import com.dalveren.addons.esim.EsimErrorMessages
import com.dalveren.addons.esim.EsimProvider
import com.dalveren.addons.esim.EsimResult
import com.dalveren.addons.esim.proto.RequestESIMInstallRequest
import com.dalveren.react.sdk.activity.IReactHost
import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver
import com.dalveren.react.sdk.bridge.modules.base.ReactBaseModule

/**
 * getHelper can return null, and every method below turns that case into a resolved error instead
 * of letting it escape.
 */
@ReactModule(name = RNEsimModule.NAME)
class RNEsimModule(
    context: ReactApplicationContext,
    private val esimProvider: EsimProvider
) : ReactBaseModule<EsimHelper>(context) {

    /**
     * The host argument is not used; the helper only carries the provider, which
     * requestESIMInstall reads back as helper.esimProvider.
     */
    override fun initHelper(host: IReactHost): EsimHelper {
        return EsimHelper(esimProvider)
    }

    override fun getName(): String {
        return NAME
    }

    @ReactMethod
    fun checkESIMDirectInstallSupport(reactTag: Int, promise: Promise) {
        val resolver = PromiseResolver(promise)

        // Failures resolve rather than reject, so JavaScript always receives a CommonResult and
        // must inspect its code: -1 here, 1 for exceptions below.
        if (!isMatchingReactTag(reactTag)) {
            resolver
                .resolve(
                    CommonResult
                        .error(-1, "No matching reactTag found.")
                )
            return
        }

        // A missing helper is turned into an IllegalStateException so it shares the catch path and
        // resolves with code 1 and that message.
        try {
            (getHelper() ?: throw IllegalStateException("Helper not initialized."))
                .checkDirectInstallSupport(resolver)
            return
        } catch (e: Exception) {
            // A null exception message becomes an empty string, so the error payload always
            // carries a non-null message.
            resolver.resolve(CommonResult.error(1, e.message ?: ""))
        }
    }

    @ReactMethod
    fun checkESIMSupport(reactTag: Int, promise: Promise) {
        val resolver = PromiseResolver(promise)

        if (!isMatchingReactTag(reactTag)) {
            resolver
                .resolve(
                    CommonResult
                        .error(-1, "No matching reactTag found.")
                )
            return
        }

        try {
            (getHelper() ?: throw IllegalStateException("Helper not initialized."))
                .checkSupport(resolver)
            return
        } catch (e: Exception) {
            resolver.resolve(CommonResult.error(1, e.message ?: ""))
        }
    }

    @ReactMethod
    fun requestESIMInstall(reactTag: Int, requestJson: String?, promise: Promise) {
        val resolver = PromiseResolver(promise)
        // Read once into a local so the null check smart-casts and the same activity is passed to
        // install.
        val currentActivity = currentActivity

        // With no activity the reactTag is never checked; control drops straight to the final
        // resolve with code -1.
        if (currentActivity != null) {
            if (!isMatchingReactTag(reactTag)) {
                resolver.resolve(
                    CommonResult.error(-1, "No matching reactTag found.")
                )
                return
            }

            val handled = try {
                // The safe call passes a null activationCode to install whenever fromJson returns
                // null; the provider decides how to treat it.
                val activationCode = BridgeResultPayload
                    .fromJson(requestJson, RequestESIMInstallRequest::class.java)
                    ?.activationCode
                (getHelper() ?: throw IllegalStateException("Helper not initialized.")).let { helper ->
                    when (val result = helper.esimProvider.install(currentActivity, activationCode)) {
                        is EsimResult.Success -> resolver.resolve(CommonResult.success())
                        is EsimResult.Error -> resolver.resolve(CommonResult.error(result.code, result.message))
                    }
                }
            } catch (e: Throwable) {
                // Catching Throwable rather than Exception means parse failures, a missing helper
                // and provider failures all map to EsimErrorCode.UNKNOWN, with a message built
                // from the throwable.
                val unknownCode = EsimErrorCode.UNKNOWN
                resolver.resolve(
                    CommonResult.error(
                        unknownCode.code,
                        EsimErrorMessages.messageFor(unknownCode, e)
                    )
                )
                Unit
            }

            // Without a helper the request resolves with UNKNOWN in the catch branch above.
            if (handled != null) {
                return
            }
        }

        // Reached when there is no current activity, or when handled comes back null.
        resolver.resolve(
            CommonResult.error(
                -1, "No activity found."
            )
        )
    }

    companion object {
        const val NAME = "GAESIM"
    }
}
