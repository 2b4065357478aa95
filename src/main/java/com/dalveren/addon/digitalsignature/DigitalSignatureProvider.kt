package com.dalveren.addon.digitalsignature

import android.content.Context

/** The device's signing tokens, soft tokens and risk data, as GADigitalSignature and the risk web bridges ask for them. */
interface DigitalSignatureProvider {
    fun getLongToken(): String?

    fun getDeviceFingerprint(context: Context): String?

    fun getRisk(context: Context): String?

    fun assessRisk(assessParams: String?): String?

    fun refresh()

    /** Refreshes the token for a scene; the callback gets the new token, or null. */
    fun refreshWithScene(callback: (String?) -> Unit, sceneType: Int)

    fun isSoftTokenEnabled(context: Context): Boolean

    fun getSoftToken(tokenParams: String?): String?

    fun plantSeed(seedKey: String?, seedValue: String?, seedType: String?): Boolean

    fun initSoftToken(initParams: String?): String?
}
