/*
 * Handles a login-status event by caching the flag. When logged in, it also marks today as checked
 * in. In both cases it then refreshes the widget.
 */
package com.dalveren.addon.widgetcheckin.bridge.react

import com.facebook.react.bridge.ReactApplicationContext
import com.google.gson.JsonObject
import com.dalveren.addon.widgetcheckin.WidgetCacheManager
import com.dalveren.addon.widgetcheckin.utils.WidgetCoroutineScope
import com.dalveren.addon.widgetcheckin.utils.WidgetUpdater
import com.dalveren.addon.widgetcheckin.utils.updateWidgetState
import kotlinx.coroutines.launch

internal suspend fun loginStatusCoroutine(
    event: JsonObject?,
    context: RNWidgetCheckInModule,
    reactContext: ReactApplicationContext,
) {
    // A null event, a missing key or a null value all count as logged out and are saved as false.
    val status = event?.get("isLoggedIn")?.asBoolean ?: false
    WidgetCacheManager.save(status)
    if (status) {
        val installed = context.provider.isInstalled()
        // This runs as its own job and is awaited, so the refresh below runs after the
        // state is updated.
        WidgetCoroutineScope.launch {
            updateWidgetState(
                isCheckinToday = true,
                isWidgetInstalled = installed,
            )
        }.join()
    }
    // The refresh runs for logged-in and logged-out events alike, after any state update above has
    // finished.
    WidgetUpdater.refreshWidget(
        reactContext,
        context.baseContext,
        false,
    )
}
