package com.ixbevo.addons.common.sdkinfo.proto

import com.google.gson.annotations.SerializedName

/** SPPSDKInfo.getSDKInfo's answer: the intercepted hosts and the SDK's version. */
data class SdkInfo(
    @SerializedName("interceptDomainList") val interceptDomainList: List<String>,
    @SerializedName("version") val version: String,
)

/** SPPUserInfo.getAccountInfo's data: the user's id. */
class AccountInfo(builder: Builder) {
    @SerializedName("userID")
    val userID: Long = builder.userID

    class Builder {
        var userID: Long = 0
    }
}

/** The answer of the SDK's bridges: code 0 is success. */
data class BridgeResult(
    @SerializedName("code") val code: Int,
    @SerializedName("msg") val msg: String?,
    @SerializedName("data") val data: Any?,
)
