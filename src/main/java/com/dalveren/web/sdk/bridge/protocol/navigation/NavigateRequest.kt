package com.dalveren.web.sdk.bridge.protocol.navigation

import com.google.gson.annotations.SerializedName

/** A page's request to open a URL. */
open class NavigateRequest {
    @SerializedName("url")
    var url: String? = null
}
