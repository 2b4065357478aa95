package com.dalveren.app.ui.dialog

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.dalveren.ph.R

/** Asks which channel the one-time code of the login id goes over. */
class OtpChannelDialog(
    private val context: Context,
    private val loginId: String,
    private val listener: Listener,
) {
    interface Listener {
        fun onWhatsAppSelected()

        fun onSmsSelected()
    }

    fun show(): AlertDialog = AlertDialog.Builder(context)
        .setTitle(R.string.sp_otp_channel_title)
        .setMessage(loginId)
        .setPositiveButton(R.string.sp_otp_channel_sms) { _, _ -> listener.onSmsSelected() }
        .setNegativeButton(R.string.sp_otp_channel_whatsapp) { _, _ -> listener.onWhatsAppSelected() }
        .show()
}
