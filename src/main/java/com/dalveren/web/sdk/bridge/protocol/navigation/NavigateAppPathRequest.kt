package com.dalveren.web.sdk.bridge.protocol.navigation

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

/** A page's request to open an app path with its parameters. */
data class NavigateAppPathRequest(
    @SerializedName("path")
    val path: String? = null,
    @SerializedName("params")
    val params: JsonObject? = null,
    @SerializedName("popSelf")
    val isPopSelf: Boolean = false,
    @SerializedName("transparentPopup")
    val isTransparentPopup: Boolean = false
)
