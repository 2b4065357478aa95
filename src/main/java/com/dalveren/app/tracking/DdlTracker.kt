package com.dalveren.app.tracking

import android.content.SharedPreferences
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.dalveren.app.apm.ApmManager

/**
 * Deferred deep links: the link that the install campaign stored (key "deeplink" in [prefs]) is
 * reported once, when home is first resumed.
 */
class DdlTracker : LifecycleObserver {
    var prefs: SharedPreferences? = null

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        val p = prefs ?: return
        val link = p.getString("deeplink", null) ?: return
        ApmManager.get().customReporter().newEvent(9003).addString(link).report()
        p.edit().remove("deeplink").apply()
    }
}
