package com.dalveren.addon.application.proto

import com.dalveren.addon.common.CommonResult
import com.google.gson.annotations.SerializedName

data class ElapsedTimeResult(@SerializedName("elapsedTime") val elapsedTime: Long)

data class EmulatorCheckResult(@SerializedName("isEmulator") val isEmulator: Boolean)

/** result is 1 when the device is rooted, else 0. */
data class JailbreakCheckResult(@SerializedName("result") val result: Int)

data class AdvertisingIdInfo(
    @SerializedName("advertisingId") val advertisingId: String,
    @SerializedName("isLimitAdTrackingEnabled") val isLimitAdTrackingEnabled: Boolean,
)

fun interface AdvertisingIdCallback {
    fun onResult(result: CommonResult<AdvertisingIdInfo>)
}
