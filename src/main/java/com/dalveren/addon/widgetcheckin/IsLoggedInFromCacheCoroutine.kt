/*
 * Returns the cached login flag, or null when there is no store or the key was never saved.
 */
package com.dalveren.addon.widgetcheckin

internal suspend fun isLoggedInFromCache(): Boolean? {
    return if (WidgetCacheManager.dataStore?.containsKey("isLoggedIn") == true) {
        WidgetCacheManager.dataStore?.getBoolean("isLoggedIn")
    } else {
        null
    }
}
