package com.dalveren.app.util.client.checker

import com.dalveren.app.application.ShopeeApplication

object ClientFlagChecker {
    /** Set on clients that the server flagged (risky devices): they get the conservative paths. */
    @JvmStatic
    fun isFlagged(): Boolean =
        ShopeeApplication.get().getSharedPreferences("client_flags", 0).getBoolean("flagged", false)
}
