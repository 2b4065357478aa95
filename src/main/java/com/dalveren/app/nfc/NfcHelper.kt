package com.dalveren.app.nfc

import android.net.Uri
import com.dalveren.app.util.DomainConfig

object NfcHelper {
    /** The page that a tapped NFC tag opens: the app's NFC landing page. */
    @JvmStatic
    fun getNfcUrl(): String =
        Uri.Builder().scheme("https").authority(DomainConfig.hosts[0]).appendPath("nfc").build().toString()
}
