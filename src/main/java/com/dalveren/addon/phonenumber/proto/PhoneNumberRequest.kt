/*
 * Shape of the JSON format request; the key "number" maps to phoneNumber.
 */
package com.dalveren.addon.phonenumber.proto

import com.google.gson.annotations.SerializedName

data class PhoneNumberRequest(
    @SerializedName("number")
    val phoneNumber: String,
    @SerializedName("allowLandline")
    val allowLandline: Boolean? = false
)
