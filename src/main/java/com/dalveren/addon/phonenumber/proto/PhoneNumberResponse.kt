package com.dalveren.addon.phonenumber.proto

import com.google.gson.annotations.SerializedName

/** A checked number: valid, its international form (E.164) and its national form. */
data class PhoneNumberResponse(
    @SerializedName("isValid") val isValid: Boolean = false,
    @SerializedName("formattedNumber") val formattedNumber: String = "",
    @SerializedName("nationalNumber") val nationalNumber: String = "",
)
