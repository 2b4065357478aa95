package com.dalveren.addon.datastore.proto

import com.google.gson.annotations.SerializedName
import com.dalveren.addon.common.BridgeResultPayload

/**
 * 状态结果
 *
 */
class StatusMessage(
    @SerializedName("status") private val status: Int
) : BridgeResultPayload()
