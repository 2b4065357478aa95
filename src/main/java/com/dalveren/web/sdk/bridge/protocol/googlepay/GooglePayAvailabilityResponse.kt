package com.dalveren.web.sdk.bridge.protocol.googlepay

import com.google.gson.annotations.SerializedName

data class GooglePayAvailabilityResponse(
    @SerializedName("available")
    val available: Boolean
)
