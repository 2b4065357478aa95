package com.dalveren.app.data.store

import android.content.Context
import java.util.UUID

/** This install's device id: made once and kept in the "device_store" preferences. */
class DeviceStore(context: Context) {
    private val prefs = context.getSharedPreferences("device_store", Context.MODE_PRIVATE)

    val deviceId: String
        get() {
            var id = prefs.getString("device_id", null)
            if (id == null) {
                id = UUID.randomUUID().toString()
                prefs.edit().putString("device_id", id).apply()
            }
            return id
        }
}
