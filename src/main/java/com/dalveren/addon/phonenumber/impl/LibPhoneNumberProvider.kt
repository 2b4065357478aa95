package com.dalveren.addon.phonenumber.impl

import com.dalveren.addon.phonenumber.PhoneNumberProvider
import com.dalveren.addon.phonenumber.proto.PhoneNumberResponse
import com.dalveren.phonenumber.PhoneNumberOptions
import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.google.i18n.phonenumbers.PhoneNumberUtil.PhoneNumberFormat
import com.google.i18n.phonenumbers.PhoneNumberUtil.PhoneNumberType

/**
 * Checks numbers with libphonenumber; numbers without a country code are read in defaultRegion.
 * Without options only mobile numbers are valid.
 */
class LibPhoneNumberProvider(private val defaultRegion: String) : PhoneNumberProvider {
    private val util = PhoneNumberUtil.getInstance()

    override fun format(phoneNumber: String, callback: PhoneNumberProvider.Callback) =
        formatWithOptions(phoneNumber, PhoneNumberOptions(), callback)

    override fun formatWithOptions(phoneNumber: String, options: PhoneNumberOptions, callback: PhoneNumberProvider.Callback) {
        callback.onResult(check(phoneNumber, options))
    }

    private fun check(phoneNumber: String, options: PhoneNumberOptions): PhoneNumberResponse {
        val number = try {
            util.parse(phoneNumber, defaultRegion)
        } catch (e: NumberParseException) {
            return PhoneNumberResponse()
        }
        val type = util.getNumberType(number)
        val mobile = type == PhoneNumberType.MOBILE || type == PhoneNumberType.FIXED_LINE_OR_MOBILE
        val accepted = mobile || (options.allowLandline && type == PhoneNumberType.FIXED_LINE)
        if (!util.isValidNumber(number) || !accepted) return PhoneNumberResponse()
        return PhoneNumberResponse(
            true,
            util.format(number, PhoneNumberFormat.E164),
            util.format(number, PhoneNumberFormat.NATIONAL),
        )
    }
}
