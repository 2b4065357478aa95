package com.dalveren.ccms.interfaces

/** Reports the config client's events (fetches, updates, failures) to the app's tracker. */
interface CcmsTracker {
    fun track(event: String, params: Map<String, Any?>)
}
