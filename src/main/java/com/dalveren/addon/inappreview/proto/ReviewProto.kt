package com.dalveren.addon.inappreview.proto

import com.dalveren.addon.common.BridgeResultPayload
import com.dalveren.addon.common.CommonResult
import com.google.gson.annotations.SerializedName

enum class ReviewType(val value: Int) {
    NATIVE(0), CUSTOM(1);

    companion object {
        @JvmStatic
        fun fromValue(value: Int?): ReviewType = values().firstOrNull { it.value == value } ?: NATIVE
    }
}

data class CanShowRequest(@SerializedName("type") val type: Int?, @SerializedName("forceShow") val forceShow: Boolean = false)

data class NotifyRequest(
    @SerializedName("type") val type: Int?,
    @SerializedName("source") val source: String?,
    @SerializedName("metadata") val metadata: String?,
)

data class TriggerRequest(@SerializedName("type") val type: Int = 0)

/** Whether the review may be shown (or was shown), with the reason when it may not. */
data class ReviewResult(@SerializedName("canShow") val canShow: Boolean, @SerializedName("reason") val reason: String? = null) :
    BridgeResultPayload() {
    fun toDataResponse(): CommonResult<BridgeResultPayload> = CommonResult.success(this)
}
