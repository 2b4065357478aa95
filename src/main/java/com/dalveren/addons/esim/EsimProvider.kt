package com.dalveren.addons.esim

import android.app.Activity

/** The device's eSIM support and the install of an eSIM profile (GAESIM). */
interface EsimProvider {
    fun isSupported(): Boolean

    /** True when a profile can be installed from an activation code without a QR scan. */
    fun isDirectInstallSupported(): Boolean

    fun install(activity: Activity, activationCode: String?): EsimResult
}

sealed class EsimResult {
    object Success : EsimResult()

    data class Error(val code: Int, val message: String) : EsimResult()
}

enum class EsimErrorCode(val code: Int) {
    UNKNOWN(1),
    NOT_SUPPORTED(2),
    INVALID_ACTIVATION_CODE(3),
}

object EsimErrorMessages {
    @JvmStatic
    fun messageFor(code: EsimErrorCode, throwable: Throwable? = null): String = when (code) {
        EsimErrorCode.UNKNOWN -> "Unknown error" + (throwable?.message?.let { ": $it" } ?: "")
        EsimErrorCode.NOT_SUPPORTED -> "eSIM is not supported on this device"
        EsimErrorCode.INVALID_ACTIVATION_CODE -> "Invalid activation code"
    }
}
