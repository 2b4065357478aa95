package com.dalveren.addon.permissions

import android.app.Activity
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.dalveren.addon.permissions.proto.PermissionRequest

/**
 * Asks Android for a page's permissions and answers its callback: at once when all are granted
 * already, else when the screen passes on the permission result. A request still open when the
 * screen resumes (the user came back from the settings) is answered from the current grants.
 */
class PermissionManager {
    fun interface Callback {
        fun onResult(granted: Boolean)
    }

    private class Pending(val request: PermissionRequest, val callback: Callback)

    private val pending = HashMap<Int, Pending>()
    private var nextCode = REQUEST_CODE_BASE

    fun request(activity: Activity, request: PermissionRequest, callback: Callback) {
        if (allGranted(activity, request.permissions)) {
            callback.onResult(true)
            return
        }
        val code = nextCode++
        pending[code] = Pending(request, callback)
        ActivityCompat.requestPermissions(activity, request.permissions.toTypedArray(), code)
    }

    fun onRequestPermissionsResult(activity: Activity, requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        val p = pending.remove(requestCode) ?: return
        p.callback.onResult(grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED })
    }

    fun onResume(activity: Activity) {
        val done = pending.filterValues { allGranted(activity, it.request.permissions) }
        for ((code, p) in done) {
            pending.remove(code)
            p.callback.onResult(true)
        }
    }

    private fun allGranted(activity: Activity, permissions: List<String>): Boolean =
        permissions.all { ContextCompat.checkSelfPermission(activity, it) == PackageManager.PERMISSION_GRANTED }

    companion object {
        private const val REQUEST_CODE_BASE = 0x5100
    }
}
