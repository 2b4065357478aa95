package com.dalveren.app.util

import android.content.Context
import com.dalveren.app.application.ShopeeApplication

/**
 * The app's texts: a text that the server updated (kept by resource name in the "string_overrides"
 * preferences) wins over the one built into the app.
 */
class StringResourceHelper private constructor() {
    fun getString(name: String, id: Int): String {
        val app = ShopeeApplication.get()
        return app.getSharedPreferences("string_overrides", Context.MODE_PRIVATE).getString(name, null)
            ?: app.getString(id)
    }

    companion object {
        @JvmStatic
        val instance = StringResourceHelper()
    }
}
