/*
 * Builds a device identifier once and keeps it in memory and in shared preferences, so later calls
 * return the same value. getFingerprint checks the memory cache, then the stored preference, and
 * only then reads the telephony device ID, ANDROID_ID and the build serial, joining the non-empty
 * ones with underscores.
 */
package com.dalveren.seabanktracker.deviceInfo

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import com.dalveren.seabanktracker.TrackerHolder
import com.dalveren.seabanktracker.Tracker
import com.dalveren.seabanktracker.utils.SharedInstance

internal class DeviceFingerprint {

    private val prefKey = "Seabank_Tracker_fingerPrint"

    /**
     * Lazy, so the preferences are opened on the first lookup; the provider's !! throws if
     * TrackerHolder is disabled at that moment.
     */
    private val prefsProvider: Lazy<SharedPreferences> =
        lazy(FingerprintPrefsProvider)

    val manufacturer: String = Build.MANUFACTURER
    val model: String = Build.MODEL
    val sdkVersion: String = Build.VERSION.SDK_INT.toString()

    private var cachedId: String = ""

    // 指纹由 IMEI、ANDROID_ID、序列号中非空的部分以 "_" 拼接而成
    fun getFingerprint(): String {
        if (cachedId.isNotEmpty()) return cachedId

        val persisted = prefsProvider.value.getString(prefKey, "") ?: ""
        if (persisted.isNotEmpty()) {
            cachedId = persisted
            return persisted
        }

        // Stays empty when the telephony service is absent, returns null, or the lookup throws,
        // for example without the phone-state permission.
        var imei = ""
        try {
            val tm = Tracker.getInstance().appContext.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
            if (tm != null) {
                @Suppress("DEPRECATION")
                imei = tm.deviceId ?: ""
            }
        } catch (e: Exception) {
            SharedInstance.instance.logError(e)
        }

        val ssaid: String = Settings.Secure.getString(
            Tracker.getInstance().appContext.contentResolver,
            Settings.Secure.ANDROID_ID
        )

        val fingerprintBuilder = StringBuilder()
        fingerprintBuilder.append(imei)

        // An underscore goes only between parts: with an empty IMEI and ssaid "abc", the builder
        // holds "abc", not "_abc".
        if (ssaid.isNotEmpty()) {
            if (fingerprintBuilder.isNotEmpty()) {
                fingerprintBuilder.append("_")
            }
            fingerprintBuilder.append(ssaid)
        }

        // On API 26 and above getSerial may throw, and the serial part is then left out.
        val serial: String = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                Build.getSerial()
            } catch (e: Exception) {
                SharedInstance.instance.logError(e)
                ""
            }
        } else {
            @Suppress("DEPRECATION")
            Build.SERIAL
        }

        if (serial.isNotEmpty()) {
            if (fingerprintBuilder.isNotEmpty()) {
                fingerprintBuilder.append("_")
            }
            fingerprintBuilder.append(serial)
        }

        cachedId = fingerprintBuilder.toString()

        // An empty result is stored too, but it fails the non-empty checks above, so the next call
        // rebuilds it.
        prefsProvider.value.edit().putString(prefKey, cachedId).apply()

        return cachedId
    }

    private object FingerprintPrefsProvider : Function0<SharedPreferences> {
        override fun invoke(): SharedPreferences {
            return (if (TrackerHolder.enabled) TrackerHolder.getPrefsHolder() else null)!!.sp
        }
    }
}
