package com.dalveren.web.sdk.bridge.protocol.googlepay

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

/** Carries the IsReadyToPayRequest JSON of the Google Pay API. */
data class GooglePayAvailabilityRequest(
    @SerializedName("requestJson")
    val requestJson: JsonObject? = null
)
