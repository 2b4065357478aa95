package com.dalveren.app.security

import android.content.Context
import android.util.Base64
import com.dalveren.app.application.ShopeeApplication
import java.security.MessageDigest
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * Encryption of the app's stored secrets: a key name becomes its SHA-256 (hex), so the same name
 * finds the same entry; a value is sealed with AES-GCM under the app's own random key, made on
 * first use and kept in the app's private preferences.
 */
object SecurityUtils {
    private const val PREFS = "app_security"
    private const val KEY = "storage_key"

    private val secretKey: SecretKeySpec by lazy {
        val prefs = ShopeeApplication.get().getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        val stored = prefs.getString(KEY, null)
        val bytes = if (stored != null) {
            Base64.decode(stored, Base64.NO_WRAP)
        } else {
            ByteArray(32).also {
                SecureRandom().nextBytes(it)
                prefs.edit().putString(KEY, Base64.encodeToString(it, Base64.NO_WRAP)).apply()
            }
        }
        SecretKeySpec(bytes, "AES")
    }

    @JvmStatic
    fun encryptKey(key: String?): String =
        MessageDigest.getInstance("SHA-256").digest((key ?: "").toByteArray()).joinToString("") { "%02x".format(it) }

    @JvmStatic
    fun encryptValue(value: String?): String {
        val iv = ByteArray(12).also { SecureRandom().nextBytes(it) }
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        cipher.init(Cipher.ENCRYPT_MODE, secretKey, GCMParameterSpec(128, iv))
        return Base64.encodeToString(iv + cipher.doFinal((value ?: "").toByteArray()), Base64.NO_WRAP)
    }

    /** The value that encryptValue sealed, or null when it is not one (or was sealed under another key). */
    @JvmStatic
    fun decryptValue(sealed: String): String? = try {
        val bytes = Base64.decode(sealed, Base64.NO_WRAP)
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        cipher.init(Cipher.DECRYPT_MODE, secretKey, GCMParameterSpec(128, bytes, 0, 12))
        String(cipher.doFinal(bytes, 12, bytes.size - 12))
    } catch (e: Exception) {
        null
    }
}
