package com.dalveren.app.util

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/** Takes the install referrer that the store broadcasts after install. */
class ShopeeInstallReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val value = intent.getStringExtra("referrer")
        if (!value.isNullOrEmpty()) referrer = value
    }

    companion object {
        @JvmStatic
        var referrer: String? = null
    }
}
