package com.dalveren.addon.permissions.proto

import com.google.gson.annotations.SerializedName

/** Whether one permission is granted. */
data class PermissionStatus(@SerializedName("permission") val permission: String, @SerializedName("granted") val granted: Boolean)

/** The permissions that a request asked for; CANCEL names none (the request was dismissed). */
data class PermissionResult(@SerializedName("permissions") val permissions: List<String>) {
    companion object {
        @JvmField
        val CANCEL = PermissionResult(emptyList())
    }
}
