package com.dalveren.addon.inappupdate.proto

import com.dalveren.addon.common.CommonResult
import com.google.gson.annotations.SerializedName

/** updateType: 0 flexible, 1 immediate. */
data class UpdateRequest(
    @SerializedName("updateType") val updateType: Int,
    @SerializedName("priority") val priority: Int,
)

data class UpdateInfo(
    @SerializedName("isUpdateAvailable") val isUpdateAvailable: Boolean,
    @SerializedName("availableVersionCode") val availableVersionCode: Int,
)

data class UpdateResult(@SerializedName("started") val started: Boolean)

fun interface UpdateInfoListener {
    fun onResult(r: CommonResult<UpdateInfo>)
}

fun interface UpdateResultListener {
    fun onResult(r: CommonResult<UpdateResult>)
}
