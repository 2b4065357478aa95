package com.dalveren.addon.permissions

import com.dalveren.addon.permissions.proto.PermissionResult
import com.dalveren.addon.permissions.proto.PermissionStatus

/** Asks the user for runtime permissions for the add-ons. */
interface PermissionService {
    interface ResultCallback {
        fun onResult(status: PermissionStatus)

        fun onResult(result: List<Boolean>?, nonNotAskAgain: List<Int>?, request: PermissionResult)
    }
}
