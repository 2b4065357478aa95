package com.dalveren.addon.cookies.proto

import com.google.gson.annotations.SerializedName

data class CookieRequest(
    @SerializedName("name") val name: String? = null,
    @SerializedName("value") val value: String? = null,
    @SerializedName("path") val path: String? = null,
    @SerializedName("expires") val expires: String? = null,
)
