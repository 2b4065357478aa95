package com.dalveren.addon.digitalsignature.impl

import android.content.Context
import com.dalveren.addon.digitalsignature.DigitalSignatureProvider
import com.dalveren.bke.lib.toolkit.util.TotpUtils
import com.dalveren.shpssdkbank.support.SpsSdkFacade

/**
 * The app's digital signature: tokens, fingerprint and risk data from the security SDK; soft
 * tokens are six-digit TOTPs of the seeds that plantSeed keeps in the app's preferences (the
 * token and init params name a planted seed's key).
 */
class SecuritySdkSignatureProvider(context: Context) : DigitalSignatureProvider {
    private val appContext = context.applicationContext
    private val seeds = appContext.getSharedPreferences("digital_signature_seeds", Context.MODE_PRIVATE)
    private val sdk get() = SpsSdkFacade.getInstance()

    override fun getLongToken(): String? = sdk.deviceToken

    override fun getDeviceFingerprint(context: Context): String? = sdk.getDeviceFingerprint(context)

    override fun getRisk(context: Context): String? = sdk.getEncryptedDeviceInfo(context, "risk", false, true)

    override fun assessRisk(assessParams: String?): String? =
        sdk.getEncryptedDeviceInfo(appContext, assessParams ?: "assess", false, false)

    override fun refresh() = sdk.requestRiskTokenWithContext(appContext, null, 0)

    override fun refreshWithScene(callback: (String?) -> Unit, sceneType: Int) =
        sdk.requestRiskTokenWithContext(appContext, { _, token -> callback(token) }, sceneType)

    override fun isSoftTokenEnabled(context: Context): Boolean = true

    override fun getSoftToken(tokenParams: String?): String? {
        val seed = seeds.getString(SEED + tokenParams, null) ?: return null
        return TotpUtils.generateTOTP(seed, TotpUtils.getTime(System.currentTimeMillis()), TotpUtils.returnDigits)
    }

    override fun plantSeed(seedKey: String?, seedValue: String?, seedType: String?): Boolean {
        // the seed is the TOTP's hex key
        if (seedValue.isNullOrEmpty() || !seedValue.all { Character.digit(it, 16) >= 0 }) return false
        return seeds.edit().putString(SEED + seedKey, seedValue).putString(TYPE + seedKey, seedType).commit()
    }

    override fun initSoftToken(initParams: String?): String? = getSoftToken(initParams)

    private companion object {
        const val SEED = "seed_"
        const val TYPE = "type_"
    }
}
