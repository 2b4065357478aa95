package com.dalveren.web.sdk.bridge.protocol.permissions

import com.google.gson.annotations.SerializedName

/** The Android permissions a page asks for, with the text shown before the system prompt. */
data class RequestPermissionRequest(
    @SerializedName("permissionList")
    val permissionList: List<String>? = null,
    @SerializedName("popupText")
    val popupText: String? = null
)
