package com.dalveren.addon.wacodelistener.impl

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build

/**
 * WhatsApp's zero-tap OTP: the app tells the WhatsApp apps that it waits for a code (a broadcast
 * carrying a PendingIntent that identifies the app), and WhatsApp sends the code back in an
 * OTP_RETRIEVED broadcast under the given extra key. One listener waits at a time; a newer one
 * replaces it.
 */
object ZeroTapManager {
    const val ACTION_OTP_REQUESTED = "com.whatsapp.otp.OTP_REQUESTED"
    const val ACTION_OTP_RETRIEVED = "com.whatsapp.otp.OTP_RETRIEVED"
    private val WHATSAPP_PACKAGES = listOf("com.whatsapp", "com.whatsapp.w4b")
    const val NO_CODE = 2

    private var receiver: BroadcastReceiver? = null

    @JvmStatic
    @Synchronized
    fun listen(context: Context, key: String, listener: ZeroTapListener) {
        val app = context.applicationContext
        receiver?.let { app.unregisterReceiver(it) }
        val next = object : BroadcastReceiver() {
            override fun onReceive(c: Context, intent: Intent) {
                @Suppress("DEPRECATION")
                val sender = intent.getParcelableExtra<PendingIntent>("_ci_")?.creatorPackage
                if (sender !in WHATSAPP_PACKAGES) return
                synchronized(ZeroTapManager) {
                    if (receiver === this) {
                        app.unregisterReceiver(this)
                        receiver = null
                    }
                }
                val code = intent.getStringExtra(key)
                if (code.isNullOrEmpty()) listener.onError(NO_CODE, "No code in the message")
                else listener.onSuccess(code)
            }
        }
        receiver = next
        val filter = IntentFilter(ACTION_OTP_RETRIEVED)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            app.registerReceiver(next, filter, Context.RECEIVER_EXPORTED)
        } else {
            app.registerReceiver(next, filter)
        }
        val identity = PendingIntent.getActivity(app, 0, Intent(), PendingIntent.FLAG_IMMUTABLE)
        for (pkg in WHATSAPP_PACKAGES) {
            app.sendBroadcast(Intent(ACTION_OTP_REQUESTED).setPackage(pkg).putExtra("_ci_", identity))
        }
    }
}
