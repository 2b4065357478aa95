package com.dalveren.web.sdk.bridge.module.permissions

/** A screen that checks and asks for Android permissions on behalf of the pages it hosts. */
interface PermissionAwareActivity {
    fun checkAppPermissions(permissions: List<String>?, callback: PermissionHandler.ResultCallback)

    /** [popupText]: shown before the system prompt. */
    fun requestPermissions(permissions: List<String>?, popupText: String?, callback: PermissionHandler.ResultCallback)
}
