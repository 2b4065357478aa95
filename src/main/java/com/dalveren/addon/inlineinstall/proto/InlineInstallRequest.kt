package com.dalveren.addon.inlineinstall.proto

import com.google.gson.annotations.SerializedName

data class InlineInstallRequest(
    @SerializedName("packageName") val packageName: String?,
    @SerializedName("referrer") val referrer: String?,
)
