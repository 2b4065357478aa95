package com.dalveren.addons.esim.impl

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.telephony.euicc.EuiccManager
import com.dalveren.addons.esim.EsimErrorCode
import com.dalveren.addons.esim.EsimErrorMessages
import com.dalveren.addons.esim.EsimProvider
import com.dalveren.addons.esim.EsimResult

/**
 * eSIM support from the system's EuiccManager; a profile is installed through the system's eSIM
 * setup link with the activation code (Android 14 and later).
 */
class EuiccEsimProvider(context: Context) : EsimProvider {
    private val context = context.applicationContext

    override fun isSupported(): Boolean {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) return false
        val manager = context.getSystemService(Context.EUICC_SERVICE) as EuiccManager? ?: return false
        return manager.isEnabled
    }

    override fun isDirectInstallSupported(): Boolean =
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE && isSupported()

    override fun install(activity: Activity, activationCode: String?): EsimResult {
        if (!isDirectInstallSupported()) return error(EsimErrorCode.NOT_SUPPORTED)
        if (activationCode.isNullOrBlank() || !activationCode.startsWith("LPA:")) {
            return error(EsimErrorCode.INVALID_ACTIVATION_CODE)
        }
        val uri = Uri.parse(SETUP_URL).buildUpon().appendQueryParameter("carddata", activationCode).build()
        return try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, uri))
            EsimResult.Success
        } catch (e: ActivityNotFoundException) {
            EsimResult.Error(EsimErrorCode.UNKNOWN.code, EsimErrorMessages.messageFor(EsimErrorCode.UNKNOWN, e))
        }
    }

    private fun error(code: EsimErrorCode) = EsimResult.Error(code.code, EsimErrorMessages.messageFor(code))

    private companion object {
        const val SETUP_URL = "https://esimsetup.android.com/esim_qrcode_provisioning"
    }
}
