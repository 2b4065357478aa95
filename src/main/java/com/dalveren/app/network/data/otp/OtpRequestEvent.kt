package com.dalveren.app.network.data.otp

/** A one-time code went out: the request, whether the login asked for it, its channel and the channels the user may switch to. */
data class OtpRequestEvent(
    val requestId: String?,
    val fromLogin: Boolean,
    val deliveryChannel: Int,
    val availableChannels: List<Int>,
)
