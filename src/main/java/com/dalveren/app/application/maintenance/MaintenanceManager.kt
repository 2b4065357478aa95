package com.dalveren.app.application.maintenance

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import com.dalveren.ph.R

/**
 * The app's maintenance state: a flag kept in the "maintenance" preferences (set by the server's
 * maintenance notice). While it is set the launcher shows a notice instead of starting the app.
 */
class MaintenanceManager(context: Context) {
    private val prefs = context.getSharedPreferences("maintenance", Context.MODE_PRIVATE)

    fun isUnderMaintenance(): Boolean = prefs.getBoolean("under_maintenance", false)

    fun setUnderMaintenance(on: Boolean) {
        prefs.edit().putBoolean("under_maintenance", on).apply()
    }

    fun showMaintenance(activity: Activity) {
        AlertDialog.Builder(activity)
            .setMessage(R.string.sp_maintenance_message)
            .setPositiveButton(R.string.sp_label_ok) { _, _ -> activity.finish() }
            .setOnCancelListener { activity.finish() }
            .show()
    }
}
