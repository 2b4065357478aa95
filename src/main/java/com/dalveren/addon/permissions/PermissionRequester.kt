package com.dalveren.addon.permissions

import android.app.Activity
import android.content.Intent
import com.dalveren.addon.permissions.proto.PermissionStatus
import com.dalveren.addon.permissions.proto.SpecialPermissionResponse

/**
 * Asks for special permissions one after the other: the settings screen of each permission that
 * is not granted is opened, and when the user is back from the last one the callback gets every
 * permission's state. Permissions that have no settings screen count as not granted.
 */
class PermissionRequester(private val permissions: PermissionsAddon.SpecialPermissions) {

    fun interface Callback {
        fun onResult(response: SpecialPermissionResponse)
    }

    private var activity: Activity? = null
    private var requested: List<String> = emptyList()
    private var waiting: ArrayDeque<String> = ArrayDeque()
    private var callback: Callback? = null

    fun request(activity: Activity, permissions: List<String>, callback: Callback) {
        this.activity = activity
        this.requested = permissions
        this.callback = callback
        this.waiting = ArrayDeque(permissions.filter { !this.permissions.isGranted(it) })
        next()
    }

    fun handleActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        if (requestCode == REQUEST_CODE && callback != null) next()
    }

    private fun next() {
        while (waiting.isNotEmpty()) {
            val intent = permissions.settingsIntent(waiting.removeFirst()) ?: continue
            activity?.startActivityForResult(intent, REQUEST_CODE)
            return
        }
        val done = callback ?: return
        callback = null
        activity = null
        done.onResult(SpecialPermissionResponse(requested.map { PermissionStatus(it, permissions.isGranted(it)) }))
    }

    companion object {
        const val REQUEST_CODE = 0x5200
    }
}
