package com.dalveren.addon.phonenumber

import com.dalveren.addon.phonenumber.proto.PhoneNumberResponse
import com.dalveren.phonenumber.PhoneNumberOptions

/** Checks and formats phone numbers (GAMobileNumber). */
interface PhoneNumberProvider {
    fun format(phoneNumber: String, callback: Callback)

    fun formatWithOptions(phoneNumber: String, options: PhoneNumberOptions, callback: Callback)

    fun interface Callback {
        fun onResult(response: PhoneNumberResponse)
    }
}
