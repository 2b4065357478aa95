package com.dalveren.addon.permissions.impl

import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.Settings
import com.dalveren.addon.permissions.PermissionsAddon

/** The special permissions that Android grants in its settings: overlay, write settings, installs, all files. */
class SettingsSpecialPermissions(private val context: Context) : PermissionsAddon.SpecialPermissions {

    override fun isGranted(permission: String): Boolean = when (permission) {
        Manifest.permission.SYSTEM_ALERT_WINDOW -> Settings.canDrawOverlays(context)
        Manifest.permission.WRITE_SETTINGS -> Settings.System.canWrite(context)
        Manifest.permission.REQUEST_INSTALL_PACKAGES -> context.packageManager.canRequestPackageInstalls()
        Manifest.permission.MANAGE_EXTERNAL_STORAGE ->
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && Environment.isExternalStorageManager()
        else -> false
    }

    override fun settingsIntent(permission: String): Intent? {
        val action = when (permission) {
            Manifest.permission.SYSTEM_ALERT_WINDOW -> Settings.ACTION_MANAGE_OVERLAY_PERMISSION
            Manifest.permission.WRITE_SETTINGS -> Settings.ACTION_MANAGE_WRITE_SETTINGS
            Manifest.permission.REQUEST_INSTALL_PACKAGES -> Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES
            Manifest.permission.MANAGE_EXTERNAL_STORAGE ->
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION else null
            else -> null
        } ?: return null
        return Intent(action, Uri.parse("package:" + context.packageName))
    }
}
