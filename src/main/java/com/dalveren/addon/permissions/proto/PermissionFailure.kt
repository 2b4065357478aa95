package com.dalveren.addon.permissions.proto

/** Why a permission request could not be made. */
data class PermissionFailure(val message: String?)
