package com.dalveren.addon.share.proto

import com.google.gson.annotations.SerializedName

/** Content for one app: appID is the target app's package, or empty for the user's choice. */
data class ShareDataRequest(
    @SerializedName("sharingAppID") val sharingAppId: String?,
    @SerializedName("text") val text: String?,
    @SerializedName("url") val url: String?,
)

/** status 1 when the content was handed to an app, 0 when it was not. */
data class ShareDataResponse(
    @SerializedName("status") val status: Int,
    @SerializedName("errorMessage") val errorMessage: String? = null,
)

data class ShareSheetRequest(
    @SerializedName("title") val title: String?,
    @SerializedName("text") val text: String?,
    @SerializedName("url") val url: String?,
)
