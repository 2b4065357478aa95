/*
 * React Native module named GAMobileNumber that formats phone numbers through PhoneNumberProvider.
 * Both methods answer an empty input string at once with an empty PhoneNumberResponse. format
 * reads a JSON PhoneNumberRequest and passes its landline option to formatWithOptions.
 * formatPhoneNumber takes the raw number and calls format. In both cases the callback object
 * resolves the promise once the provider answers.
 */
package com.dalveren.addon.phonenumber.bridge.react

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.module.annotations.ReactModule
import com.dalveren.addon.common.GsonHolder
import com.dalveren.addon.phonenumber.PhoneNumberProvider
import com.dalveren.addon.phonenumber.proto.PhoneNumberRequest
import com.dalveren.addon.phonenumber.proto.PhoneNumberResponse
import com.dalveren.phonenumber.PhoneNumberOptions
import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver

@ReactModule(name = RNPhoneNumberModule.NAME)
class RNPhoneNumberModule(
    context: ReactApplicationContext,
    private val provider: PhoneNumberProvider
) : ReactContextBaseJavaModule(context) {

    companion object {
        const val NAME = "GAMobileNumber"
    }

    override fun getName() = NAME

    /**
     * Format phone number according with config
     * @param request request stringify, request need PhoneNumberRequest format
     * @param promise
     */
    @ReactMethod
    fun format(request: String, promise: Promise) {
        val promiseResolver = PromiseResolver<PhoneNumberResponse>(promise)
        try {
            // The empty check comes before parsing, so "" never reaches Gson.
            if (request.isEmpty()) {
                promiseResolver.resolve(PhoneNumberResponse())
                return
            }
            // Gson fills fields by reflection, so a JSON object without "allowLandline" leaves it
            // null rather than applying the Kotlin default.
            val requestObject = GsonHolder.JsonHelper
                .fromJson(request, PhoneNumberRequest::class.java)
            provider.formatWithOptions(
                phoneNumber = requestObject.phoneNumber,
                options = PhoneNumberOptions(requestObject.allowLandline ?: false),
                callback = FormatWithOptionsCallback(promiseResolver)
            )
        } catch (e: Exception) {
            // Malformed JSON or any other exception resolves with an empty response, not an error.
            promiseResolver.resolve(PhoneNumberResponse())
        }
    }

    /**
     * Format phone number
     * @param phoneNumber to format
     * @param promise
     */
    @ReactMethod
    fun formatPhoneNumber(phoneNumber: String, promise: Promise) {
        val promiseResolver = PromiseResolver<PhoneNumberResponse>(promise)
        // Only the empty string is short-circuited; this path has no catch around provider.format.
        if (phoneNumber.isEmpty()) {
            promiseResolver.resolve(PhoneNumberResponse())
        } else {
            provider.format(phoneNumber, PhoneNumberCallback(promiseResolver))
        }
    }
}
