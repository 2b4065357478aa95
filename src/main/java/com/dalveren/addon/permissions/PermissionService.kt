package com.dalveren.addon.permissions

import com.dalveren.addon.permissions.proto.PermissionFailure
import com.dalveren.addon.permissions.proto.PermissionResult
import com.dalveren.addon.permissions.proto.PermissionStatus

/** Asks the user for runtime permissions for the add-ons. */
interface PermissionService {
    interface ResultCallback {
        fun onResult(status: PermissionStatus)

        fun onResult(result: List<Boolean>?, nonNotAskAgain: List<Int>?, request: PermissionResult)
    }

    /** The answer to a request: each permission's grant, or why the request failed. */
    interface PermissionCallback {
        fun onResult(results: List<Boolean>?, successList: List<Int>?, request: PermissionResult)

        fun onResult(failure: PermissionFailure)
    }
}
