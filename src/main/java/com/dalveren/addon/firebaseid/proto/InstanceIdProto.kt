package com.dalveren.addon.firebaseid.proto

import com.dalveren.addon.common.CommonResult
import com.google.gson.annotations.SerializedName

data class InstanceIdInfo(@SerializedName("instanceId") val instanceId: String)

fun interface InstanceIdListener {
    fun onResult(result: CommonResult<InstanceIdInfo>?)
}
