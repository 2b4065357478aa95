package com.dalveren.addon.webauthn

import com.dalveren.addon.common.CommonResult
import com.dalveren.addon.webauthn.proto.AssertionRequest
import com.dalveren.addon.webauthn.proto.CreateCredentialRequest
import com.dalveren.react.sdk.activity.IReactHost

/** WebAuthn (passkeys) for GAWebAuthn: register a credential, sign in with one, and whether the device can. */
interface WebAuthnService {

    /** Makes the service for a host screen (the system's credential screens need it). */
    fun interface WebAuthnFactory {
        fun create(host: IReactHost): WebAuthnService
    }

    fun createCredential(request: CreateCredentialRequest?, callback: (CommonResult<*>) -> Unit)

    fun getAssertion(request: AssertionRequest?, callback: (CommonResult<*>) -> Unit)

    fun deviceSupportWebAuthn(callback: (CommonResult<*>) -> Unit)
}
