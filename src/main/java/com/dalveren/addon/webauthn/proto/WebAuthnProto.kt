package com.dalveren.addon.webauthn.proto

import com.dalveren.addon.common.BridgeResultPayload
import com.dalveren.addon.common.CommonResult
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.google.gson.annotations.SerializedName

/** createCredential's call: the WebAuthn PublicKeyCredentialCreationOptions (JSON). */
data class CreateCredentialRequest(@SerializedName("options") val options: JsonObject?) : BridgeResultPayload()

/** getAssertion's call: the WebAuthn PublicKeyCredentialRequestOptions (JSON). */
data class AssertionRequest(@SerializedName("options") val options: JsonObject?) : BridgeResultPayload()

/** deviceSupportWebAuthn's answer. */
data class DeviceSupportResponse(@SerializedName("isSupported") val isSupported: Boolean) : BridgeResultPayload()

/** The result code of a failed call: an unreadable request, or another error. */
object WebAuthnErrorMapper {
    const val INVALID_REQUEST = 6

    @JvmStatic
    fun toErrorCode(e: Exception): Int = if (e is JsonParseException) INVALID_REQUEST else CommonResult.ERROR
}
