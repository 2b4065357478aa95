package com.dalveren.web.sdk.bridge.protocol.permissions

import com.google.gson.annotations.SerializedName

/** The Android permissions a page asks about. */
data class CheckPermissionRequest(
    @SerializedName("permissionList")
    val permissionList: List<String>? = null
)
