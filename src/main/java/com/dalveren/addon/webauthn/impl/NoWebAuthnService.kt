package com.dalveren.addon.webauthn.impl

import com.dalveren.addon.common.CommonResult
import com.dalveren.addon.webauthn.WebAuthnService
import com.dalveren.addon.webauthn.proto.AssertionRequest
import com.dalveren.addon.webauthn.proto.CreateCredentialRequest
import com.dalveren.addon.webauthn.proto.DeviceSupportResponse

/**
 * Stand-in for the system's passkey sign-in (a sign-in service, served only with Google Play
 * services, is not rebuilt): the device does not support WebAuthn, and each request answers
 * "not supported".
 */
class NoWebAuthnService : WebAuthnService {
    override fun createCredential(request: CreateCredentialRequest?, callback: (CommonResult<*>) -> Unit) =
        callback(CommonResult.unsupported())

    override fun getAssertion(request: AssertionRequest?, callback: (CommonResult<*>) -> Unit) =
        callback(CommonResult.unsupported())

    override fun deviceSupportWebAuthn(callback: (CommonResult<*>) -> Unit) =
        callback(CommonResult.success(DeviceSupportResponse(false)))
}
