package com.dalveren.addon.permissions.proto

import com.google.gson.annotations.SerializedName

/** requestSpecialPermission's call: the special permissions (Android names) to ask for. */
data class SpecialPermissionRequest(@SerializedName("permissions") val permissions: List<String>)

/** Each asked permission's state after the user was asked. */
data class SpecialPermissionResponse(@SerializedName("permissions") val permissions: List<PermissionStatus>)
