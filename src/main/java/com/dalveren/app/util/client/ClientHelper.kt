package com.dalveren.app.util.client

import com.dalveren.app.application.ShopeeApplication

object ClientHelper {
    /** Business (ToB) accounts may not use the consumer pages; they are offered a logout. */
    object ToBChecker {
        @JvmStatic
        fun isToBAccount(): Boolean =
            ShopeeApplication.get().getSharedPreferences("user_store", 0).getBoolean("is_tob_account", false)
    }
}
