package com.dalveren.addon.location.proto

import com.google.gson.annotations.SerializedName

data class CachedLocation(
    @SerializedName("latitude") val latitude: Double,
    @SerializedName("longitude") val longitude: Double,
    @SerializedName("accuracy") val accuracy: Float,
    @SerializedName("timestamp") val timestamp: Long,
)

/**
 * The answer to a location request: status 1 found, 2 timed out, 0 failed (errorCode says why);
 * source is the kind of fix.
 */
data class LocationInfo(
    @SerializedName("status") val status: Int,
    @SerializedName("latitude") val latitude: Double,
    @SerializedName("longitude") val longitude: Double,
    @SerializedName("accuracy") val accuracy: Float,
    @SerializedName("timestamp") val timestamp: Long,
    @SerializedName("elapsedTime") val elapsedTime: Long,
    @SerializedName("errorCode") val errorCode: Int,
    @SerializedName("source") val source: Int,
    @SerializedName("message") val message: String?,
)

interface LocationCallback2 {
    fun onLocation(latitude: Double, longitude: Double, accuracy: Float, time: Long, elapsedTime: Long)

    fun onTimeout()

    fun onError(errcode: Int)
}
