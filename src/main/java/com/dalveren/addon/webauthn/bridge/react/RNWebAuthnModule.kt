/*
 * Exposes three WebAuthn operations to JavaScript through a React Native module. Each call parses
 * its JSON request where it has one, forwards it to the service held by the lifecycle helper, and
 * resolves the promise with whatever result the service passes to its callback. Exceptions thrown
 * before the callback, such as a JSON parse error or an absent helper, are turned into error
 * results. In every path shown, the promise is resolved rather than rejected. The helper comes
 * from initHelper, which uses the injected factory.
 */
package com.dalveren.addon.webauthn.bridge.react

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.module.annotations.ReactModule
import com.dalveren.addon.common.BridgeResultPayload
import com.dalveren.addon.common.CommonResult
import com.dalveren.addon.webauthn.WebAuthnService
import com.dalveren.addon.webauthn.proto.AssertionRequest
import com.dalveren.addon.webauthn.proto.CreateCredentialRequest
import com.dalveren.addon.webauthn.proto.WebAuthnErrorMapper
import com.dalveren.react.sdk.activity.IReactHost
import com.dalveren.react.sdk.bridge.modules.base.CompatReactBaseLifecycleModule
import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver
import com.dalveren.rncompat.compat.CompatReactContext

@ReactModule(name = RNWebAuthnModule.NAME)
class RNWebAuthnModule(
    reactContext: CompatReactContext,
    private val factory: WebAuthnService.WebAuthnFactory,
) : CompatReactBaseLifecycleModule<WebAuthnHelper>(reactContext) {

    companion object {
        /**
         * JavaScript looks the module up under this name, and getName returns it.
         */
        const val NAME = "GAWebAuthn"
    }

    @ReactMethod
    fun createCredential(json: String, promise: Promise) {
        val pr = PromiseResolver(promise)
        try {
            val req = BridgeResultPayload.fromJson(json, CreateCredentialRequest::class.java)
            // If helper is null, the !! throws, and the catch below turns that into an error
            // result. The callback may run later, and the promise settles only when it does.
            helper?.service!!.createCredential(req) { result ->
                pr.resolve(result)
            }
        } catch (ex: Exception) {
            // The mapper picks the error code from the exception. A null message becomes an empty
            // string.
            val code = WebAuthnErrorMapper.toErrorCode(ex)
            pr.resolve(CommonResult.error(code, ex.message ?: ""))
        }
    }

    @ReactMethod
    fun deviceSupportWebAuthn(promise: Promise) {
        val pr = PromiseResolver(promise)
        try {
            helper?.service!!.deviceSupportWebAuthn { result ->
                pr.resolve(result)
            }
        } catch (ex: Exception) {
            // This path does not use the mapper, so every failure is reported as an unknown error.
            pr.resolve(CommonResult.unknownError(ex.message ?: ""))
        }
    }

    @ReactMethod
    fun getAssertion(json: String, promise: Promise) {
        val pr = PromiseResolver(promise)
        try {
            val req = BridgeResultPayload.fromJson(json, AssertionRequest::class.java)
            helper?.service!!.getAssertion(req) { result ->
                pr.resolve(result)
            }
        } catch (ex: Exception) {
            val code = WebAuthnErrorMapper.toErrorCode(ex)
            pr.resolve(CommonResult.error(code, ex.message ?: ""))
        }
    }

    override fun getName(): String = NAME

    /**
     * The injected factory is passed along, and the helper builds the service from it for this
     * host.
     */
    override fun initHelper(host: IReactHost): WebAuthnHelper =
        WebAuthnHelper(host, factory)
}
