package com.dalveren.shopeetracker.data

import android.content.Context
import com.dalveren.shopeetracker.ShopeeTracker

/**
 * The tracker's small key/value cache (shared preferences).
 */
object CacheManager {
    /** The current tracker's preferences (the tracker is made again for another application). */
    private val prefs
        get() = ShopeeTracker.getInstance().context.getSharedPreferences("shopee_tracker_cache", Context.MODE_PRIVATE)

    @JvmStatic
    fun querySPString(key: String): String? = prefs.getString(key, null)

    @JvmStatic
    fun setSPString(key: String, value: String) {
        prefs.edit().putString(key, value).apply()
    }
}
