package com.dalveren.app.util.redirect

import com.dalveren.app.application.ShopeeApplication

object RedirectHelper {
    /** Whether web links read from an NFC tag go through the NFC router. */
    @JvmStatic
    fun isNfcRedirectEnabled(): Boolean =
        ShopeeApplication.get().appComponent.featureToggleManager().isEnabled("nfc_redirect_enable")
}
