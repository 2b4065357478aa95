package com.dalveren.web.sdk.bridge.module.permissions

/** Answers a page's permission check or request. */
interface PermissionHandler {
    fun interface ResultCallback {
        /** Whether each permission is granted, in the order asked; null when nothing could be asked. */
        fun onResult(list: List<Boolean?>?)
    }
}
