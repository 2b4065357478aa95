package com.dalveren.app.commonbiz.baseutils.inappupdate.internal

import com.google.gson.annotations.SerializedName

/**
 * The remote config of the internal in-app update: on or off, the version code to update to
 * (a version name without its dots, "3.10.2" being 3102) and the period (epoch seconds) in which
 * users are asked; an open end has no limit.
 */
class Config(
    @SerializedName("enabled") private val enabled: Boolean? = null,
    @SerializedName("targetVersionCode") private val targetVersionCode: Int? = null,
    @SerializedName("startTime") private val startTime: Long? = null,
    @SerializedName("endTime") private val endTime: Long? = null
) {
    fun getEnabled(): Boolean = enabled == true

    fun getTargetVersionCode(): Int? = targetVersionCode

    @JvmOverloads
    fun isWithinActivePeriod(nowSeconds: Long = System.currentTimeMillis() / 1000): Boolean =
        (startTime == null || nowSeconds >= startTime) && (endTime == null || nowSeconds < endTime)
}
