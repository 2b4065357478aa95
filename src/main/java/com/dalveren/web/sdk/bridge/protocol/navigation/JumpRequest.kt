package com.dalveren.web.sdk.bridge.protocol.navigation

import com.google.gson.annotations.SerializedName

/** A page's request to jump to an app path. */
data class JumpRequest(
    @SerializedName("path")
    val path: String? = null
)
