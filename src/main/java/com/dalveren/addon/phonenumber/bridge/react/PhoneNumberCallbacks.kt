package com.dalveren.addon.phonenumber.bridge.react

import com.dalveren.addon.phonenumber.PhoneNumberProvider
import com.dalveren.addon.phonenumber.proto.PhoneNumberResponse
import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver

/** Resolves GAMobileNumber.formatPhoneNumber with the provider's answer. */
class PhoneNumberCallback(private val resolver: PromiseResolver<PhoneNumberResponse>) : PhoneNumberProvider.Callback {
    override fun onResult(response: PhoneNumberResponse) = resolver.resolve(response)
}

/** Resolves GAMobileNumber.format with the provider's answer. */
class FormatWithOptionsCallback(private val resolver: PromiseResolver<PhoneNumberResponse>) : PhoneNumberProvider.Callback {
    override fun onResult(response: PhoneNumberResponse) = resolver.resolve(response)
}
