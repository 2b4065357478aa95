package com.dalveren.addon.permissions

import android.content.Context
import android.content.Intent

/** The permissions add-on: special permissions, those that the user grants in the system settings. */
interface PermissionsAddon {

    /** Makes, for a page's context, what tells the special permissions and their settings screens. */
    fun interface PermissionComponentProvider {
        fun init(context: Context): SpecialPermissions
    }

    interface SpecialPermissions {
        fun isGranted(permission: String): Boolean

        /** The settings screen where the user grants the permission, null for one it doesn't know. */
        fun settingsIntent(permission: String): Intent?
    }
}
