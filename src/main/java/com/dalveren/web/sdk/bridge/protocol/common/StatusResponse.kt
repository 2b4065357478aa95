package com.dalveren.web.sdk.bridge.protocol.common

import com.google.gson.annotations.SerializedName

/** A bridge's plain answer: a status code. */
data class StatusResponse(
    @SerializedName("status")
    val status: Int
)
